/*
 * Runs the address verification step of onboarding on a redux-style store, mapping each state to a
 * view state with mapAddressVerificationStateToViewState. View callbacks dispatch field actions,
 * and the init block chains the async work. submit updates the delivery address. That SUCCESS
 * action starts a self-declaration document submit built from the current state. That SUCCESS
 * refetches onboarding with user type, and the resulting SuccessWithUserType action is mapped into
 * one SETFIELDS action that refills the state. initData starts the chain, and toast and
 * navigateOnSuccess carry one-shot events to the view.
 */
package com.brabevex.android.onboarding.address

import android.os.Bundle
import android.util.Log
import android.widget.TextView
import com.brabevex.android.common.Analytics
import com.brabevex.android.login.userlogin.LoginNavigation
import com.brabevex.android.onboarding.model.AddressVerificationStatus
import com.brabevex.android.onboarding.model.OnBoarding
import com.brabevex.android.onboarding.model.submitdoc.SubmitDoc
import com.brabevex.android.onboarding.model.submitdoc.SubmittedDocumentsItem
import com.brabevex.android.onboarding.model.usertype.MandatoryDocsItem
import com.brabevex.android.onboarding.model.usertype.UserType
import com.brabevex.android.onboarding.onboardinghome.OnBoardingStatusAction
import com.brabevex.android.onboarding.registration.RejectedType
import com.brabevex.android.onboarding.registration.listReolver
import com.brabevex.android.redux.Dispatcher
import com.brabevex.android.redux.Store
import com.brabevex.android.util.LiveEvent
import com.google.android.gms.maps.model.LatLng
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Every Rx subscription goes through addSubscription. The mapper passed to Dispatcher derives the
 * view state from each AddressVerificationState.
 */
class AddressVerificationDispatcher(
    private val addersVerificationMiddleWare: AddersVerificationMiddleWare,
    store: Store<AddressVerificationState>
) : Dispatcher<AddressVerificationState, AddressVerificationViewState>(
    store = store,
    mapper = AddressVerificationDispatcherKt::mapAddressVerificationStateToViewState
) {
    val TAG = this.javaClass.simpleName
    /**
     * Set only by onNextTaskCLick, with the payment destination and the onboarding parcel.
     */
    val navigateOnSuccess = LiveEvent<LoginNavigation.NavigationEvent>()
    /**
     * Posted with postValue, so it can be set from any thread. It is posted by the submit
     * validation and after a document submit succeeds.
     */
    val toast = LiveEvent<String>()

    init {
        // Logs every action, together with the store state read at the moment the action is
        // emitted.
        addSubscription(
            store.actionAsObservable.subscribe {
                Log.i(TAG, "Action$it")
                Log.d(TAG, "\nState :${store.currentState()}")
            }
        )

        // Address update SUCCESS leads straight to the consent document submit. userId and
        // conscentText are force-unwrapped, so SETFIELDS must have filled them first, or a
        // NullPointerException is thrown.
        addSubscription(
            store.actionAsObservable.filter { it is AddersVerificationMiddleWare.UpdateDeliveryAddress.SUCCESS }
                .flatMap {
                    addersVerificationMiddleWare.submitDocument(
                        submitDocBody(
                            store.currentState().userId!!,
                            store.currentState().isTenant,
                            store.currentState().conscentText!!
                        )
                    )
                }.subscribe { store.dispatch(it) }
        )


        // doOnNext runs once for each action the refetch emits, so the toast shows once per
        // emitted action, not once per submit.
        addSubscription(
            store.actionAsObservable
                .filter { it is AddersVerificationMiddleWare.SubmitingDoc.SUCCESS }
                .flatMap { addersVerificationMiddleWare.getOnBoardingWithUserType() }
                .doOnNext {
                    toast.postValue("Your changes have been saved")
                }
                .subscribe { store.dispatch(it) }

        )


        addSubscription(
            store.actionAsObservable.filter {
                it is AddersVerificationMiddleWare.SubmitingDoc.PROGRESS || it is AddersVerificationMiddleWare.UpdateDeliveryAddress.PROGRESS
            }.subscribe {}
        )


        // Turns the fetched onboarding and user type into field values. If anything in map throws,
        // the error handler logs it and, by Rx rules, this subscription then ends, so later
        // SuccessWithUserType actions are not mapped.
        addSubscription(
            store.actionAsObservable
                .filter { it is OnBoardingStatusAction.SuccessWithUserType }
                .map { it as OnBoardingStatusAction.SuccessWithUserType }
                .map {

                    val addressVerificationStatus = it.onboarding.addressVerificationStatus
                    val deliveryAddress = addressVerificationStatus.deliveryAddress
                    val address = deliveryAddress?.address
                    val cityId = deliveryAddress?.cityId
                    val cityIdOrNull = cityId?.toInt()
                    val city = deliveryAddress?.city
                    // A null pincode becomes an empty string here.
                    val pinCode = deliveryAddress?.pincode?.toString() ?: ""
                    val status = addressVerificationStatus.status
                    // Only the exact status RESUBMIT sets isResubmit. REVIEW_PENDING, on the next
                    // line, marks the screen as under review.
                    val isResubmit = status.equals("RESUBMIT")
                    val isReviewPending =
                        status.equals("REVIEW_PENDING")
                    val lat = deliveryAddress?.latitude
                    val lng = deliveryAddress?.longitude


                    // Null unless the status is RESUBMIT. Then it holds a single AV entry, whose
                    // reason comes from the first requirement's rejectedReason through
                    // listReolver. That reason is null when documents or requirements are null.
                    val rejectedTypes: List<RejectedType>? =

                        if (!status.equals("RESUBMIT")) {
                            null
                        } else {
                            val list = mutableListOf<RejectedType>()

                            val addressVerificationRejected =
                                addressVerificationStatus.documents?.requirements
                            val addressVerificationRejection =
                                addressVerificationRejected?.get(0)?.rejectedReason
                            val rejectedReason = listReolver(addressVerificationRejection)

                            list.add(
                                RejectedType(
                                    "AV",
                                    "Address Verification",
                                    rejectedReason,
                                    null
                                )
                            )
                            list
                        }


                    // This is the delivery address id, not the user's id. submitDocBody sends it
                    // as deliveryAddressId. Without a delivery address it is empty.
                    val userId = deliveryAddress?.id?.toString() ?: ""

                    // Force-unwrapped, so a null totalProgress makes map throw and ends the
                    // subscription.
                    val totalProgress = it.onboarding.totalProgress!!

                    val accountType = it.onboarding.regStatus.documents.accountType

                    // Any account type not listed, including null, falls back to defaultUser's
                    // mandatory docs.
                    val mandatoryDocsItem = when (accountType) {
                        "BUSINESS" -> it.userType.business.mandatoryDocs
                        "FOREIGN_NATIONAL" -> it.userType.foreignNational.mandatoryDocs
                        "OTHER_USER" -> it.userType.otherUser.mandatoryDocs
                        else -> it.userType.defaultUser.mandatoryDocs
                    }

                    val consentText = fetchConscentText(mandatoryDocsItem)

                    val onBoarding = it.onboarding

                    val userType = it.userType

                    // Example: address progress 100, payment status PENDING with progress 0 gives
                    // true. The same address with payment status NOT_REQUIRED gives false.
                    val isPaymentPending = addressVerificationStatus.progress == 100 &&
                            it.onboarding.paymentStatus.status != "NOT_REQUIRED" &&
                            it.onboarding.paymentStatus.progress != 100
                    val isTenant = findIfTenant(addressVerificationStatus)

                    AddersVerificationMiddleWare.AddersVerification.SETFIELDS(
                        address = address,
                        pinCode = pinCode,
                        cityId = cityIdOrNull,
                        city = city,
                        latitude = lat,
                        longitude = lng,
                        conscentText = consentText,
                        userId = userId,
                        overAllProgress = totalProgress,
                        isUnderReview = isReviewPending,
                        onBoarding = onBoarding,
                        showNextTask = isPaymentPending,
                        userType = userType,
                        isTenant = isTenant,
                        isResubmit = isResubmit,
                        rejectedType = rejectedTypes
                    )

                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Dispatched on the main thread because of the observeOn above.
                        store.dispatch(it)
                    },
                    {
                        Log.i(TAG, "Parsing Error ${it.message}")
                    })
        )
    }


    /**
     * Example: owner types [null, TENANT, OWNER] return true at the second item. Null documents,
     * or no OWNER or TENANT at all, return false.
     */
    private fun findIfTenant(addressVerificationStatus: AddressVerificationStatus): Boolean {
        // The first requirement with a known owner type decides
        addressVerificationStatus.documents?.requirements?.forEach {requirementsItem ->
            if (requirementsItem.ownerType == "OWNER") {
                return false
            } else if (requirementsItem.ownerType == "TENANT") {
                return true
            }
        }
        return false
    }

    /**
     * Returns the selfDeclarationText of the last ADDRESS item, and an empty string when there is
     * none. A null list, or an ADDRESS item with null text, throws.
     */
    private fun fetchConscentText(mandatoryDocs: List<MandatoryDocsItem>?): String {

        var conscentText = ""
        mandatoryDocs!!.forEach {
            if (it.tag == "ADDRESS") {
                conscentText = it.selfDeclarationText!!
            }
        }

        return conscentText
    }

    /**
     * Only when both arguments are non-null is the fetch skipped, and the same SuccessWithUserType
     * action is dispatched directly. If either is null, both are fetched again.
     */
    fun initData(onBoarding: OnBoarding? = null, userType: UserType? = null) {

        if (onBoarding == null || userType == null) {
            addSubscription(
                addersVerificationMiddleWare.getOnBoardingWithUserType()
                    .subscribe { store.dispatch(it) }
            )
        } else {
            store.dispatch(
                OnBoardingStatusAction.SuccessWithUserType(onBoarding, userType)
            )
        }


    }

    /**
     * Each text change carries all three fields, so the state always gets the current address, pin
     * and city together.
     */
    fun onAddressTextChanges(address: String, pinCode: String, city: String) {
        store.dispatch(AddersVerificationMiddleWare.AddersVerification.SETADDRESS(address, pinCode, city))
    }

    fun onCityTextChanges(city: String) {
        store.dispatch(AddersVerificationMiddleWare.AddersVerification.SETCITY(city))
    }

    /**
     * Carries address and city along with the pin, in the same way as onAddressTextChanges.
     */
    fun onPinCodeTextChanges(pinCode: String, address: String, city: String) {
        store.dispatch(AddersVerificationMiddleWare.AddersVerification.SETPIN(pinCode, address, city))
    }

    /**
     * Only latitude and longitude are kept, and they are sent with the address update in submit.
     */
    fun onLocationChanges(latLng: LatLng) {
        store.dispatch(AddersVerificationMiddleWare.AddersVerification.SETLOCATION(latLng.latitude, latLng.longitude))
    }

    fun isTenant(isTenant: Boolean) {
        store.dispatch(AddersVerificationMiddleWare.AddersVerification.SETISTENANT(isTenant))
    }

    /**
     * Maps the flag onto one of the two TOGGLE actions.
     */
    fun isEditingMode(isEditable: Boolean) {
        if (isEditable) {

            store.dispatch(AddersVerificationMiddleWare.TOGGLE.EDITABLE)
        } else {
            store.dispatch(AddersVerificationMiddleWare.TOGGLE.NONEDITABLE)
        }
    }

    /**
     * Reads the edited values (localPinCode, localAddress) and the location from the current
     * state, not from the view.
     */
    fun submit() {
        // Taps while a request is loading are ignored. A null or empty userId (no delivery
        // address), or a null pin or address, also does nothing, with no toast.
        if (!store.currentState().isLoading) {
            val userId = store.currentState().userId
            val pinCode = store.currentState().localPinCode
            val address = store.currentState().localAddress
            val latitude = store.currentState().latitude
            val longitude = store.currentState().longitude

            if (!userId.isNullOrEmpty() && pinCode != null && address != null) {
                // Blank values are rejected, and the rest are sent trimmed.
                if (pinCode.isBlank()) {
                    toast.postValue("Pin can't be empty")
                    return
                }
                if (address.isBlank()) {
                    toast.postValue("Address can't be empty")
                    return
                }
                // Analytics is recorded before the request, so it counts attempts even if the
                // update later fails.
                Analytics.addressSubmitted()

                if (store.currentState().isResubmit) {
                    Analytics.addressResubmitted()
                }

                // Every action the update emits is dispatched. Its SUCCESS triggers the document
                // submit chain in init.
                addSubscription(
                    addersVerificationMiddleWare.updateDelieveryAddressAndConsent(
                        userId = userId,
                        pinCode = pinCode.trim(),
                        address = address.trim(),
                        latitude = latitude,
                        longitude = longitude
                    ).subscribe { store.dispatch(it) }
                )
            }
        }
    }

    /**
     * Builds a one-item SubmitDoc. The consent text goes in docNumber, and the userId argument,
     * which is the delivery address id, goes in deliveryAddressId. Example: isTenant true gives
     * ownershipType TENANT and false gives OWNER. The session token is read from the middleware
     * when the body is built.
     */
    fun submitDocBody(userId: String, isTenant: Boolean, conscentText: String): SubmitDoc {

        val addressVerification =
            SubmittedDocumentsItem(
                ownershipType = if (isTenant) "TENANT" else "OWNER",
                docTag = "ADDRESS",
                docNumber = conscentText,
                sessionToken = addersVerificationMiddleWare.getSession(),
                deliveryAddressId = userId,
                type = "SELF_DECLARATION"
            )
        return SubmitDoc(listOf(addressVerification))
    }


    /**
     * Each call adds another click subscription, so calling it twice for one view navigates twice
     * per click. Clicks during loading are dropped. onBoarding is force-unwrapped, so SETFIELDS
     * must have set it before the first accepted click.
     */
    fun onNextTaskCLick(proceedToNextTask: TextView) {
        addSubscription(
            RxView.clicks(proceedToNextTask)
                .filter { !store.currentState().isLoading }
                .subscribe {
                    val bundle = Bundle()
                    bundle.putParcelable(
                        "TYPE_ONBOARDING_PROCEED", store.currentState().onBoarding!!
                    )
                    navigateOnSuccess.value =
                        LoginNavigation.NavigationEvent("TYPE_ONBOARDING_PAYMENT", bundle)
                }
        )
    }
}
