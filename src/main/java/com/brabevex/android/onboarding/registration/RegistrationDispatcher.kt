/*
 * Connects the onboarding registration screen to a Redux-style store and to
 * RegistrationMiddleWare. View streams such as text changes, clicks and upload status are turned
 * into actions or network calls, and every result is dispatched back into the store. A fetched
 * registration flows through the init-block chain: NetworkRegistrationStatusAction.Success is
 * wrapped as RegistrationStatusAction, its model is dispatched, and the state is split into
 * RegistrationStatus items on regStatusParsed. initListeners then dispatches each item, and PHONE,
 * NAME and EMAIL items come back through the init block to pre-fill fields. Screen navigation,
 * toasts and adapter refreshes leave through LiveEvent fields, and most actions are dropped while
 * the state is loading.
 */
package com.brabevex.android.onboarding.registration

import android.os.Bundle
import android.util.Log
import android.widget.TextView
import com.brabevex.android.common.Analytics
import com.brabevex.android.login.userlogin.LoginNavigation
import com.brabevex.android.onboarding.OnboardingConst
import com.brabevex.android.onboarding.model.OnBoarding
import com.brabevex.android.onboarding.model.submitdoc.AttachmentsItem
import com.brabevex.android.onboarding.model.submitdoc.SubmitDoc
import com.brabevex.android.onboarding.model.submitdoc.SubmittedDocumentsItem
import com.brabevex.android.onboarding.model.upload.data.DataModel
import com.brabevex.android.onboarding.model.upload.data.DocumentUploadModel
import com.brabevex.android.onboarding.model.usertype.UserType
import com.brabevex.android.redux.Dispatcher
import com.brabevex.android.redux.Store
import com.brabevex.android.uploader.job.Job
import com.brabevex.android.uploader.job.Status
import com.brabevex.android.util.LiveEvent
import com.google.gson.Gson
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File

/**
 * The base Dispatcher receives the store and MapRegStateToViewStateFunction, which turns
 * RegistrationState into RegistrationViewState; subscriptions added with addSubscription are held
 * by the base class.
 */
class RegistrationDispatcher(private val regMiddleWare: RegistrationMiddleWare, store: Store<RegistrationState>) : Dispatcher<RegistrationState, RegistrationViewState>(store, MapRegStateToViewStateFunction) {


    val TAG = javaClass.simpleName
    /**
     * PublishRelay does not replay, so parsed items emitted before initListeners has subscribed
     * are lost; initData subscribes first and only then dispatches its data.
     */
    private val regStatusParsed = PublishRelay.create<RegistrationStatus>()

    /**
     * Carries one-shot navigation requests: OTP verification, the next onboarding task and the
     * e-contract screen.
     */
    val navigateOnSuccess = LiveEvent<LoginNavigation.NavigationEvent>()
    val bottomGalleryOrCameraTrigger = LiveEvent<Boolean>()

    /**
     * Set only from the completion callback of the parsing chain below, so it fires when the
     * store's action stream completes, not once per parsed status.
     */
    val forceUpdateAdapter = LiveEvent<Unit>()
    val tocEmailSent = LiveEvent<String>()

    val errorToast = LiveEvent<String>()

    init {

        // Log every dispatched action together with the current state
        addSubscription(store.actionAsObservable
                .subscribe { action ->
                    Log.i(TAG, "Action" + action.toString())
                    Log.d(TAG, "\nState :" + store.currentState())
                }
        )

        // PHONE, NAME and EMAIL items dispatched by initListeners arrive here and may trigger a
        // SetField dispatch; other actions fall through the when and map to Unit, which the empty
        // subscriber ignores.
        addSubscription(store.actionAsObservable
                .map {
                    when (it) {
                        is RegistrationStatus.PHONE -> {
                            setDefaultIdentity(it.status, it)
                        }
                        is RegistrationStatus.NAME -> {
                            setDefaultIdentity(it.status, it)
                        }
                        is RegistrationStatus.EMAIL -> {
                            setDefaultIdentity(it.status, it)
                        }
                    }
                }
                .subscribe { }
        )

        // A document-status error becomes a toast such as "Error <message>"; the map exists only
        // for that side effect.
        addSubscription(store.actionAsObservable
                .filter { it is UpdateDocumentStatus.Error }
                .map { it as UpdateDocumentStatus.Error }
                .map { error ->
                    errorToast.postValue("Error " + error.error)
                }
                .subscribe { }
        )

        // Hand every fetched registration on to be parsed
        addSubscription(store.actionAsObservable
                .filter {
                    // Every fetched registration passes this filter, including the Success that
                    // initData dispatches.
                    if (it is NetworkRegistrationStatusAction.Success) {
                        true
                    } else false
                }
                .map {
                    // Wrapping the success lets the next subscription handle both network fetches
                    // and initData's seeded data through a single action type.
                    store.dispatch(RegistrationStatusAction(it as NetworkRegistrationStatusAction.Success))
                }
                .subscribe { }
        )

        // Parse a new registration status into single status items
        addSubscription(store.actionAsObservable
                .filter {
                    if (it is RegistrationStatusAction) {
                        true
                    } else false
                }
                .map { it as RegistrationStatusAction }
                .doOnNext {
                    // The model is dispatched first because fromState below reads the store's
                    // current state rather than the action, so it must already hold the new
                    // registration data.
                    store.dispatch(it.networkRegStatus.model)
                }
                .flatMap {
                    // One fetched registration fans out into several RegistrationStatus items,
                    // which are emitted one by one to regStatusParsed.
                    Observable.fromIterable(RegistrationStatus.fromState(store.currentState()))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ status: RegistrationStatus ->
                    regStatusParsed.accept(status)
                }, { e ->
                    Log.i(TAG, "Parsing Error " + e.message)
                },
                        {
                            forceUpdateAdapter.setValue(Unit)
                        }
                ))

    }

    /**
     * Only an UNLOCKED identity with a non-null idStr dispatches anything; it fills the matching
     * field and marks it valid, for example UNLOCKED("98xxxx") on a PHONE item gives
     * SetField.Phone("98xxxx", true). Every other status leaves the field unchanged.
     */
    private fun setDefaultIdentity(it: IdentityStatus, action: RegistrationStatus) {

        when (it) {
            is IdentityStatus.UNLOCKED -> {
                val idStr = it.idStr
                if (idStr != null) {
                    val dispatchAction = when (action) {
                        is RegistrationStatus.PHONE -> {
                            SetField.Phone(idStr, true)
                        }
                        is RegistrationStatus.NAME -> {
                            SetField.Name(idStr, true)
                        }
                        is RegistrationStatus.EMAIL -> {
                           SetField.Email(idStr, true)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    store.dispatch(dispatchAction)
                }
            }
            else -> {}
        }
    }


    /**
     * Each emitted character sequence is mapped by PhoneTextChangeMapper into an action and
     * dispatched; the Disposable goes back to the caller and is not added to this dispatcher's
     * subscriptions, so the caller must dispose it.
     */
    fun addPhoneNoTextChange(phoneTextChange: PublishRelay<CharSequence>): Disposable {
        return phoneTextChange.doOnNext {
            Log.d(TAG, "phoneTextChange $it")
        }.map(PhoneTextChangeMapper).subscribe {
            store.dispatch(it)
        }
    }

    /**
     * Same shape as addPhoneNoTextChange, using EmailTextChangeMapper; the caller owns the
     * returned Disposable.
     */
    fun addEmailTextChange(emailTextChange: PublishRelay<CharSequence>): Disposable {
        return emailTextChange.doOnNext {
            Log.d(TAG, "emailTextChange $it")
        }.map(EmailTextChangeMapper).subscribe {
            store.dispatch(it)
        }

    }


    /**
     * Same shape as addPhoneNoTextChange, using NameTextChangeMapper; the caller owns the returned
     * Disposable.
     */
    fun addNameTextChange(nameTextChange: PublishRelay<CharSequence>): Disposable {
        return nameTextChange.doOnNext {
            Log.d(TAG, "NameTextChange $it")
        }.map(NameTextChangeMapper).subscribe {
            store.dispatch(it)
        }

    }

    /**
     * PAN input is mapped by PanNoTextChangeMapper and dispatched; the caller owns the returned
     * Disposable.
     */
    fun panNoTextChange(panNoTextChange: PublishRelay<CharSequence>): Disposable {
        return panNoTextChange.doOnNext {
            Log.d(TAG, "panNoTextChange $it")
        }.map(PanNoTextChangeMapper).subscribe {
            store.dispatch(it)
        }
    }

    /**
     * Aadhaar input is mapped by AadharTextChangeMapper and dispatched; the caller owns the
     * returned Disposable.
     */
    fun aadharNoTextChange(aadharNoTextChange: PublishRelay<CharSequence>): Disposable {
        return aadharNoTextChange.doOnNext {
            Log.d(TAG, "aadharNoTextChange $it")
        }.map(AadharTextChangeMapper).subscribe {
            store.dispatch(it)
        }
    }

    /**
     * The dispatch runs inside map, so the empty subscribe is what makes the chain run at all. For
     * example "A" or " A " is marked invalid with the error text, while " AB " trims to "AB",
     * which has length 2, and is marked valid.
     */
    fun alternateTextChange(alternateTextChange: PublishRelay<CharSequence>): Disposable {
        return alternateTextChange.doOnNext {
            Log.d(TAG, "alternateTextChange $it")
        }.map {
            // An identity proof number needs more than one non-blank character
            if (!(it.toString().trim().length <= 1)) {
                store.dispatch(SetField.ALTERNATEAADHAR(it, true))
            } else {
                store.dispatch(SetField.ALTERNATEAADHAR(it, false, "Enter valid identity proof number"))
            }
        }
                .subscribe {

                }
    }


    /**
     * Clicks are dropped while loading or while the email is invalid; userId must be set, or the
     * !! throws. The middleware result is dispatched before navigation, so the store sees the OTP
     * outcome first.
     */
    fun onEmailVerifyClick(emailVerifyClick: PublishRelay<Unit>) {
        addSubscription(emailVerifyClick
                .filter {
                    !store.currentState().isLoading

                }
                .filter {
                    store.currentState().isEmailValid

                }
                .flatMap {
                    regMiddleWare.triggerFirstOtpEmail(store.currentState().email.toString(), store.currentState().userId!!)
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    store.dispatch(it)
                    if (it is TriggerFirstOtpRequest.Success) {
                        // The event name is TYPE_VERIFY_PHONE for both email and phone; the "type"
                        // extra is what tells the target screen which account is being verified.
                        navigateOnSuccess.setValue(LoginNavigation.NavigationEvent("TYPE_VERIFY_PHONE", Bundle().apply {
                            putString("type", "TYPE_VERIFY_EMAIL")
                            putString("user_id", store.currentState().userId)
                            putString("account", it.phoneOrEmail)
                        }))
                    } else if (it is TriggerFirstOtpRequest.Error) {
                        errorToast.postValue(it.error)
                    }
                })
    }

    /**
     * Mirrors onEmailVerifyClick for the phone number, with the same loading and validity gates
     * and the same userId requirement.
     */
    fun onPhoneVerifyClick(phoneVerifyClick: PublishRelay<Unit>) {
        addSubscription(phoneVerifyClick
                .filter {
                    !store.currentState().isLoading

                }
                .filter {
                    store.currentState().isPhoneValid

                }
                .flatMap {
                    regMiddleWare.triggerFirstOtpPhone(store.currentState().phoneNo.toString(), store.currentState().userId!!)
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    store.dispatch(it)
                    if (it is TriggerFirstOtpRequest.Success) {
                        navigateOnSuccess.setValue(LoginNavigation.NavigationEvent("TYPE_VERIFY_PHONE", Bundle().apply {
                            putString("type", "TYPE_VERIFY_PHONE")
                            putString("user_id", store.currentState().userId)
                            putString("account", it.phoneOrEmail)
                        }))
                    } else if (it is TriggerFirstOtpRequest.Error) {
                        errorToast.postValue(it.error)
                    }
                })
    }

    /**
     * The first map yields a (number, local uploads) pair when both the number and the upload are
     * complete; otherwise it yields the Unit result of posting the toast, which the filter below
     * drops.
     */
    fun onAadharSubmitClick(aadharVerifyClick: PublishRelay<Any>) {
        addSubscription(aadharVerifyClick
                .map {
                    if (store.currentState().isAadharValid
                            && store.currentState().isAadharUploadCompleted) {
                        Pair(store.currentState().aadharNo.toString()!!, store.currentState().aadharPicUrlsLocal!!)
                    } else {
                        errorToast.postValue("Aadhar document are pending..")
                    }
                }

                .filter {
                    // Removes the toast case and also skips clicks while a request is loading, so
                    // a double tap during submission sends nothing.
                    true.and(it != Unit).and(!store.currentState().isLoading)

                }
                .map {
                    // An unchecked cast; it holds because the filter lets through only the Pair
                    // built above.
                    it as Pair<String, List<DataModel>>
                }
                .map {
                    submitDocBody("AADHAAR", it.first, it.second)
                }
                .doOnNext {
                    // A resubmission is tracked only when the current Aadhaar status is REJECTED;
                    // the check runs before the network call.
                    if (store.currentState().aadharStatus is DocumentStatus.REJECTED) Analytics.trackAadharResubmit()
                }
                .flatMap {
                    regMiddleWare.updateDocumentStatus(it)
                }.map {
                    // Whatever the middleware emits, success or UpdateDocumentStatus.Error, is
                    // dispatched; an Error then reaches the toast subscription in init.
                    store.dispatch(it)
                }

                .subscribe())
    }

    /**
     * The three checks decide which toast is shown: with no type selected the type message wins
     * even if the upload is also incomplete, then an incomplete upload, and the last branch covers
     * an invalid number.
     */
    fun onAlternateAadharSubmitClick(alternateVerifyClick: PublishRelay<Any>) {
        addSubscription(alternateVerifyClick
                .map {
                    if (store.currentState().isAlternateAadharValid
                            && store.currentState().isAlternateAadharUploadCompleted
                            && store.currentState().alternateAadharType != null) {

                        // The selected document type becomes the identity type in submitDocBody,
                        // unlike Aadhaar and PAN, which pass fixed names.
                        Triple(store.currentState().alternateAadharNo.toString()!!, store.currentState().alternateAadharPicUrlsLocal!!, store.currentState().alternateAadharType.toString())
                    } else if (store.currentState().alternateAadharType == null) {
                        errorToast.postValue("Select a Document type !")
                    } else if (!store.currentState().isAlternateAadharUploadCompleted) {
                        errorToast.postValue("${store.currentState().alternateAadharType.toString()} Document are pending..")
                    } else {
                        errorToast.postValue("This should not happen. Try refreshing")
                    }

                }.doOnNext {
                    Log.d(TAG, "on alternatre clicked $it")
                }
                .filter {
                    // Same gate as the Aadhaar flow: toast results (Unit) and clicks made while
                    // loading never reach the network call.
                    true.and(it != Unit).and(!store.currentState().isLoading)

                }
                .map {
                    it as Triple<String, List<DataModel>, String>
                }
                .map {
                    submitDocBody(it.third, it.first, it.second)
                }
                .doOnNext {
                    if (store.currentState().alternateAadharStatus is DocumentStatus.REJECTED) Analytics.trackAlternateDocResubmit()
                }
                .flatMap {
                    regMiddleWare.updateDocumentStatus(it)
                }.map {
                    store.dispatch(it)
                }
                .subscribe())
    }

    /**
     * Follows the same steps as onAadharSubmitClick, using the PAN number, the PAN uploads and the
     * fixed type "PAN".
     */
    fun onPanSubmitClick(panVerifyClick: PublishRelay<Any>) {

        addSubscription(panVerifyClick
                .map {
                    if (store.currentState().isPanValid
                            && store.currentState().isPanUploadCompleted) {
                        Pair(store.currentState().panNo.toString()!!, store.currentState().panPicUrlsLocal!!)
                    } else {
                        errorToast.postValue("PAN document are pending..")
                    }
                }
                .filter {
                    true.and(it != Unit).and(!store.currentState().isLoading)
                }
                .map {
                    it as Pair<String, List<DataModel>>
                }
                .map {
                    submitDocBody("PAN", it.first, it.second)
                }
                .doOnNext {
                    if (store.currentState().panStatus is DocumentStatus.REJECTED) Analytics.trackPanResubmit()
                }
                .flatMap {
                    regMiddleWare.updateDocumentStatus(it)
                }.map {
                    store.dispatch(it)
                }

                .subscribe())

    }


    /**
     * After a successful name update, the registration status is fetched again so the parsing
     * chain in init rebuilds the per-field statuses from fresh data.
     */
    fun onNameVerifyClick(nameVerifyClick: PublishRelay<Unit>) {
        addSubscription(nameVerifyClick
                .filter {
                    !store.currentState().isLoading

                }
                .filter {
                    store.currentState().isNameValid

                }
                .flatMap {
                    regMiddleWare.updateUserName(store.currentState().name.toString())
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    store.dispatch(it)
                    if (it == UpdateName.Success) {
                        // Each success adds a new subscription for the fetch; its emitted actions
                        // are dispatched, and a NetworkRegistrationStatusAction.Success among them
                        // is handled by init.
                        addSubscription(regMiddleWare.getNetworkRegistrationStatus().subscribe { store.dispatch(it) })

                    }
                })
    }


    /**
     * Always returns true after dispatching the chosen type; getAlternateType later reads the
     * value back from state.
     */
    fun setAlternateDocType(alternateDocType: String): Boolean {
        store.dispatch(SetField.ALTERNATEAADHARTYPE(alternateDocType))
        return true

    }

    // Split the parsed registration status by kind and dispatch each one
    private fun initListeners() {

        // share lets all subscriptions below use one upstream subscription to the relay, so each
        // parsed item is delivered to every filter.
        val regRespSplit = regStatusParsed.share()

        // Each filter-and-cast pair narrows the item to its concrete type before dispatch, so each
        // RegistrationStatus kind reaches the store exactly once.
        addSubscription(regRespSplit.filter { it is RegistrationStatus.USERID }
                .map { it as RegistrationStatus.USERID }
                .subscribe {
                    store.dispatch(it)
                }
        )

        addSubscription(regRespSplit.filter {
            it is RegistrationStatus.PHONE
        }
                .map { it as RegistrationStatus.PHONE }
                .subscribe {
                    store.dispatch(it)
                }
        )

        addSubscription(regRespSplit.filter {
            it is RegistrationStatus.EMAIL
        }
                .map { it as RegistrationStatus.EMAIL }
                .subscribe {
                    store.dispatch(it)
                }
        )
        addSubscription(regRespSplit.filter { it is RegistrationStatus.NAME }
                .map { it as RegistrationStatus.NAME }
                .subscribe {
                    store.dispatch(it)
                }
        )
        addSubscription(regRespSplit.filter { it is RegistrationStatus.AADHAR }
                .map { it as RegistrationStatus.AADHAR }
                .subscribe {
                    store.dispatch(it)
                }
        )
        addSubscription(regRespSplit.filter { it is RegistrationStatus.PAN }
                .map { it as RegistrationStatus.PAN }
                .subscribe {
                    store.dispatch(it)
                }
        )
        addSubscription(regRespSplit.filter { it is RegistrationStatus.ALTERNATEAADHAR }
                .map { it as RegistrationStatus.ALTERNATEAADHAR }
                .subscribe {
                    store.dispatch(it)
                }
        )
        addSubscription(regRespSplit.filter { it is RegistrationStatus.REJECTEDREASON }
                .map { it as RegistrationStatus.REJECTEDREASON }
                .subscribe {
                    store.dispatch(it)
                }
        )
        addSubscription(regRespSplit.filter { it is RegistrationStatus.OVERALLPROGRESS }
                .map { it as RegistrationStatus.OVERALLPROGRESS }
                .subscribe {
                    store.dispatch(it)
                }
        )

        // A catch-all for kinds not listed here; EKYC is excluded because it has its own
        // subscription below, so no item is dispatched twice.
        addSubscription(regRespSplit
                .filter {
                    !(it is RegistrationStatus.USERID
                            || it is RegistrationStatus.PHONE
                            || it is RegistrationStatus.EMAIL
                            || it is RegistrationStatus.NAME
                            || it is RegistrationStatus.AADHAR
                            || it is RegistrationStatus.PAN
                            || it is RegistrationStatus.ALTERNATEAADHAR
                            || it is RegistrationStatus.REJECTEDREASON
                            || it is RegistrationStatus.OVERALLPROGRESS
                            || it is RegistrationStatus.EKYC)
                }
                .subscribe {
                    store.dispatch(it)
                }
        )

        addSubscription(regRespSplit.filter { it is RegistrationStatus.EKYC }
                .map { it as RegistrationStatus.EKYC }
                .subscribe {
                    store.dispatch(it)
                }
        )
    }

    /**
     * share makes both filters see every click; any value other than the two user-type constants
     * is ignored.
     */
    fun onBottomChangeClick(onBottomChangeClick: PublishRelay<String>) {

        val connectObser: Observable<String> = onBottomChangeClick.share()
        addSubscription(connectObser
                .filter { true.and(!store.currentState().isLoading) }
                .filter { it == TYPE_DEFAULT_USER_YOUR_SELF }
                .doOnNext {
                    // Alternate-document uploads are deleted before the user type changes, so
                    // uploads made for the previous type are not kept.
                    regMiddleWare.deleteUploadsByTYpe("TYPE_ALTERNATE_FIELD")
                }
                .map {
                    setUpUserTypeBody("DEFAULT_USER")
                }.flatMap {
                    regMiddleWare.updateUserType(it)
                }
                .subscribe {
                    store.dispatch(it)
                })
        // Same steps as the branch above, but sends "OTHER_USER".
        addSubscription(connectObser
                .filter { true.and(!store.currentState().isLoading) }
                .filter { it == TYPE_DEFAULT_USER_FILLING_FOR_OTHER }
                .doOnNext {
                    regMiddleWare.deleteUploadsByTYpe("TYPE_ALTERNATE_FIELD")
                }
                .map {
                    setUpUserTypeBody("OTHER_USER")
                }.flatMap {
                    regMiddleWare.updateUserType(it)
                }
                .subscribe {
                    store.dispatch(it)
                })
    }

    /**
     * Builds the request body for updateUserType, a single entry such as type=DEFAULT_USER.
     */
    private fun setUpUserTypeBody(value: String): HashMap<String, String> {
        var map = HashMap<String, String>()
        map.put("type", value)
        return map
    }

    /**
     * Each trigger starts a new fetch, and its results are dispatched into the store, where a
     * Success re-runs the parsing chain in init.
     */
    fun refresh(fakeRefreshTrigger: PublishRelay<Unit>) {

        addSubscription(fakeRefreshTrigger
                .subscribe {
                    addSubscription(regMiddleWare.getNetworkRegistrationStatus().subscribe { store.dispatch(it) })
                })


    }

    fun getAlternateType(): CharSequence? {
        return store.currentState().alternateAadharType
    }


    /**
     * Listeners are attached before the seeded Success is dispatched, because regStatusParsed does
     * not replay. Each call adds another full set of listeners, so each parsed status and upload
     * update would then be dispatched once per call. With either argument null, nothing is seeded,
     * and data arrives only from later fetches.
     */
    fun initData(boarding: OnBoarding? = null, type: UserType? = null) {

        initListeners()
        initUploadListener()
        if (boarding != null && type != null) {

            store.dispatch(NetworkRegistrationStatusAction.Success(boarding, type))
        }


    }

    // Turn upload status changes into document upload actions per document type
    private fun initUploadListener() {

        // For each upload status, the job with that id is looked up, jobs with a null id are
        // dropped, and the status and job pair is mapped into the upload model that carries
        // docType.
        val uploadStatus = regMiddleWare
                .getUploadStatus()
                .flatMap { status ->
                    regMiddleWare.uploadManager.getJob(status.id())
                            .filter { it.id() != null }
                            .map {
                                Pair(status, it)
                            }
                }.map {
                    UploadDataModelMapper.apply(StatusJobMapper(it.first).apply(it.second))
                }.share()



        addSubscription(uploadStatus.filter {
            it.docType() == AADHAR
        }.doOnNext {
            Log.i("uplodObs", "$it")
        }
                .subscribe {
                    store.dispatch(DocUpload.AADHAR(it))
                })

        addSubscription(uploadStatus.filter {
            it.docType() == PAN
        }.doOnNext {
            Log.i("uplodObs", "$it")
        }
                .subscribe {
                    store.dispatch(DocUpload.PAN(it))
                })

        // Matches the same type string that enqueueUploads receives and that onBottomChangeClick
        // deletes, so alternate uploads are routed to ALTERNATEAADHAR.
        addSubscription(uploadStatus.filter {
            it.docType() == "TYPE_ALTERNATE_FIELD"
        }.doOnNext {
            Log.i("uplodObs", "$it")
        }
                .subscribe {
                    store.dispatch(DocUpload.ALTERNATEAADHAR(it))
                })

    }

    /**
     * The file name is used as the job id and queued status id, so deleteUploads and retryUploads
     * expect that name. Two files with the same name share one id, and userId must be set, or the
     * !! throws before anything is queued.
     */
    fun enqueueUploads(mimeType: String, file: File, type: String) {
        val map = HashMap<String, Any>()
        // These metadata keys travel with the job; "type" is the value that docType is compared
        // against in initUploadListener.
        map.put("type", type)
        map.put("mimeType", mimeType)
        map.put("fileName", file.name)
        map.put("filePath", file.path)
        map.put("customerId", store.currentState().userId!!)
        val build = Job.builder().setId(file.name).setStatus(Status.createQueued(file.name)).setFilepath(file.path).setMetadata(map).setMimeType(mimeType).build()
        regMiddleWare.enqueueUpload(build)
    }

    fun deleteUploads(id: String) {
        regMiddleWare.uploadManager.cancel(id)
    }

    fun retryUploads(id: String) {
        regMiddleWare.uploadManager.retry(id)
    }

    /**
     * SET followed at once by UNSET makes the preview a one-shot signal: only the state produced
     * by SET carries the type, so later state emissions do not show the preview again.
     */
    fun showUploadListPreviewTrigger(type: String) {
        store.dispatch(DocPreviewTrigger.SET(type))
        store.dispatch(DocPreviewTrigger.UNSET)
    }

    fun addMoreDocTrigger(type: String) {
        // The requested type is stored in state before the picker event fires; currentSourceType
        // reads sourcePickerType from the same state.
        store.dispatch(TriggerBottomPicker.CAMERAORGALLERY(type))
        bottomGalleryOrCameraTrigger.setValue(true)
    }

    fun currentSourceType(): String? {
        return store.currentState().sourcePickerType
    }

    /**
     * Each upload's server response is parsed as JSON into DocumentUploadModel, and its bucket and
     * key become one attachment. For example, two uploaded pages give two attachments inside a
     * single IDENTITY item whose last argument is identityType. An empty list gives an item with
     * no attachments.
     */
    fun submitDocBody(identityType: String, identityNo: String, uploadsList: List<DataModel>): SubmitDoc {
        var data = ArrayList<AttachmentsItem>()
        uploadsList.forEach {

            val fromJson = Gson().fromJson<DocumentUploadModel>(it.status.response().toString(), DocumentUploadModel::class.java)
            data.add(AttachmentsItem(fromJson.bucket, key = fromJson.key))

        }
        val submittedDocumentsItem = SubmittedDocumentsItem(data, null, identityNo, "IDENTITY", null, null, null, null, null, null, null, identityType)
        return SubmitDoc(listOf(submittedDocumentsItem))

    }

    /**
     * Clicks made while loading are ignored; onBoarding and userType must both be in state, or the
     * !! throws, and they are passed on as parcelables to the address verification step.
     */
    fun onNextTaskCLick(proceedToNextTask: TextView) {

        addSubscription(RxView.clicks(proceedToNextTask)
                .filter { !store.currentState().isLoading }
                .subscribe {
                    navigateOnSuccess.setValue(LoginNavigation.NavigationEvent("TYPE_ADDRESS_VERIFICATION", Bundle().apply {
                        putParcelable("TYPE_ONBOARDING_PROCEED", store.currentState().onBoarding!!)
                        putParcelable("TYPE_USERTYPE_PROCEED", store.currentState().userType!!)
                    }))
                }
        )

    }

    fun changeisRentalChecked(checked: Boolean) {
        if (checked) {

            store.dispatch(ISRENTALCHECKEDCHANGE.CHECKED)
        } else {
            store.dispatch(ISRENTALCHECKEDCHANGE.UNCHECKED)

        }
    }

    fun onEContractSubmitClick() {
        var idd: Int? = null


        // The eContract requirements chain is unwrapped with !!, so any missing level throws. When
        // several requirements have category E_CONTRACT, the last one's id wins.
        store.currentState().onBoarding!!.regStatus.eContract!!.documents!!.requirements!!.forEach {
            if (it.category.equals("E_CONTRACT")) {

                idd = it.id!!
            }
        }

        // A missing account type falls back to DEFAULT_USER here, while ADDRESSTYPE below uses the
        // raw value. For example, a null type gives accountType "DEFAULT_USER" but ADDRESSTYPE
        // "3".
        val accountType = store.currentState().onBoarding?.regStatus?.documents?.accountType ?: "DEFAULT_USER"

        val ADDRESSNAME = store.currentState().onBoarding!!.orderDetails.deliveryAddressId.toString()
        val session = regMiddleWare.getSession()
        val ADDRESSTYPE = when (store.currentState().onBoarding?.regStatus?.documents?.accountType) {
            "DEFAULT_USER" -> "1"
            "OTHER_USER" -> "2"
            else -> "3"
        }
        // With no E_CONTRACT requirement, idd stays null and this becomes the text "null".
        val documentType = idd.toString()
        val submittedDocumentsItem = SubmittedDocumentsItem(null, null, null, "E_CONTRACT", null, session, ADDRESSNAME, ADDRESSTYPE, documentType, null, null, accountType)
        val submitDoc = SubmitDoc(listOf(submittedDocumentsItem))
        addSubscription(Observable.just(submitDoc)
                .filter { !store.currentState().isLoading }

                .flatMap {
                    regMiddleWare.updateDocumentStatus(it)
                }
                .map {
                    store.dispatch(it)
                }.subscribe()
        )

    }

    /**
     * Only a SendRentalEmail.Success publishes the identity email address on tocEmailSent; every
     * result is dispatched first, on the main thread.
     */
    fun sendRentalTOCEmail() {
        addSubscription(Observable.just(1)
                .filter { !store.currentState().isLoading }

                .flatMap {
                    regMiddleWare.sendRentalEmail()
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    store.dispatch(it)
                    if (it == SendRentalEmail.Success) {
                        tocEmailSent.setValue(store.currentState().onBoarding!!.regStatus.identity.emailId)
                    }

                })

    }

    /**
     * Navigates to the e-contract screen with the identity email address unless a request is
     * loading; onBoarding must be present, or the !! throws.
     */
    fun onRentalTOCClicked() {
        addSubscription(Observable.just(1)
                .filter { !store.currentState().isLoading }
                .subscribe {
                    navigateOnSuccess.setValue(LoginNavigation.NavigationEvent(OnboardingConst.TYPE_ECONTRACT, Bundle().apply {
                        putString("type", OnboardingConst.TYPE_ECONTRACT)
                        putString("email", store.currentState().onBoarding!!.regStatus.identity.emailId)
                    }))
                }
        )
    }

}
