/*
 * Connects the additional-document screen to a redux-style store and to a middleware that reaches
 * the backend and an upload manager. The init block turns store actions into side effects: an
 * onboarding success that carries requirements reloads the data, and the first SETDATA.Update
 * starts the upload-status listener. A document-status success triggers a refresh, and
 * resend-email results become toasts. UI calls store form answers under keys of the form
 * "reqPos_elPos", enqueue or cancel uploads, and submit a requirement once every allowed element
 * validates. The LiveEvents errorToast and bottomGalleryOrCameraTrigger carry one-off signals to
 * the view.
 */
package com.brabevex.android.onboarding.additionaldoc

import android.util.Log
import com.brabevex.android.onboarding.OnboardingConst
import com.brabevex.android.onboarding.model.AdditionalDoc
import com.brabevex.android.onboarding.model.submitdoc.AttachmentsItem
import com.brabevex.android.onboarding.model.submitdoc.SubmitDoc
import com.brabevex.android.onboarding.model.submitdoc.SubmittedDocumentsItem
import com.brabevex.android.onboarding.model.upload.data.DocumentUploadModel
import com.brabevex.android.onboarding.model.upload.data.UploadDataModel
import com.brabevex.android.onboarding.onboardinghome.OnBoardingStatusAction
import com.brabevex.android.onboarding.registration.DocUpload
import com.brabevex.android.onboarding.registration.RegistrationStatus
import com.brabevex.android.onboarding.registration.TriggerBottomPicker
import com.brabevex.android.onboarding.registration.UpdateDocumentStatus
import com.brabevex.android.redux.AttributeReader
import com.brabevex.android.redux.Dispatcher
import com.brabevex.android.redux.Store
import com.brabevex.android.uploader.job.Job
import com.brabevex.android.uploader.job.Status
import com.brabevex.android.util.LiveEvent
import com.google.gson.Gson
import io.reactivex.Observable
import java.io.File

class AdditionalDocDispatcher(
    private val additionalDocMiddleware: AdditionalDocMiddleware,
    store: Store<AdditionalDocState>)
    : Dispatcher<AdditionalDocState, AdditionalDocViewState> (
    store, {
        /**
         * The view state is rebuilt from each store state by this mapper passed to Dispatcher.
         */
        AdditionalDocViewState(it)
    }) {

    val TAG = javaClass.simpleName

    // Stream callbacks post messages with postValue, while submit and validateForm set value
    // directly.
    val errorToast = LiveEvent<String>()
    val bottomGalleryOrCameraTrigger = LiveEvent<Boolean>()

    init {
        addSubscription(
            store.actionAsObservable.subscribe{
                Log.i(TAG,"Action$it")
                Log.d(TAG,"\nState :${store.currentState()}")
            }
        )

        // take(1) attaches the upload listener only on the first SETDATA.Update. Later updates,
        // such as those after a refresh, do not add duplicate upload subscriptions.
        addSubscription(
            store.actionAsObservable
                .filter { it is SETDATA.Update }
                .take(1)
                .subscribe{
                    initUploadListener()
                }
        )

        addSubscription(
            store.actionAsObservable
                .filter { it is UpdateDocumentStatus.Success }
                .subscribe{
                    refresh()
                }
        )

        addSubscription(
            store.actionAsObservable
                .filter { it is RESENDEMAIL.Success || it is RESENDEMAIL.Error }
                .subscribe {
                    if (it is RESENDEMAIL.Success){
                        errorToast.postValue("Email resent. Please check your inbox and verify!")
                    }else if (it is RESENDEMAIL.Error) errorToast.postValue("Failed to resend email, please try again")
                }
        )

        // The filter checks only requirements, so totalProgress and status must also be non-null
        // here. doOnNext deletes existing uploads before the new data is dispatched.
        addSubscription(
            store.actionAsObservable
                .filter { it is OnBoardingStatusAction.Success }
                .map{it as OnBoardingStatusAction.Success}
                .filter { it.onboarding.additionalDoc?.requirements != null }
                .doOnNext {
                    additionalDocMiddleware.deleteUploads()
                }
                .subscribe{
                    store.dispatch(SETDATA.Update(it.onboarding.totalProgress!!,it.onboarding.additionalDoc!!.requirements!!,it.onboarding.additionalDoc!!.status!!))

                }
        )
    }

    // position fills the same SETDATA.Update slot that the onboarding subscription fills with
    // totalProgress. Nothing is dispatched when requirements is null, and status must be non-null.
    fun initData(position: Int,additionalDoc: AdditionalDoc){
       if (additionalDoc.requirements != null){
           store.dispatch(SETDATA.Update(position,additionalDoc.requirements,additionalDoc.status!!))
       }
    }

    // Each status emission is matched to its job by id, invalid jobs are dropped, and the status
    // is attached to the job. Only jobs whose metadata type is "TYPE_FORM" become DocUpload.FILE
    // actions. The filePath and formElementId metadata set in enqueueUploads are read back by cast
    // here.
    private fun initUploadListener(){
        addSubscription(
            additionalDocMiddleware.uploadManager.status()
                .flatMap {
                    additionalDocMiddleware.uploadManager.getJob(it.id())
                        .filter { !Job.isInvalid(it) }
                        .map { job ->
                            job.withStatus(it)
                        }
                }

                .filter { (it.metadata()["type"] as String) == "TYPE_FORM" }
                .map {
                    UploadDataModel.create(it.metadata()["filePath"] as String,it.metadata()["type"] as String,it.status(),it.metadata()["formElementId"] as String)
                }
                .subscribe {
                    store.dispatch(DocUpload.FILE(it))
                }
        )
    }

    fun refresh(){
        // The dispatched result can be an OnBoardingStatusAction.Success with requirements, which
        // the init subscription turns into a data reload.
        addSubscription(additionalDocMiddleware.getOnBoarding().subscribe { store.dispatch(it) })
    }

    fun updateInput(reqPos:Int, elPos:Int, value:String, isFile: Boolean){
        store.dispatch(FORM.updateElement(reqPos,elPos,value,isFile))
    }

    // One snapshot of answerValueMap feeds both validation and the request body. VALIDATING is
    // dispatched before the request, and the resulting action, such as
    // UpdateDocumentStatus.Success, then triggers refresh.
    fun submit(reqPos:Int){
        val map = store.currentState().answerValueMap
        if (validateForm(reqPos,map)){
            store.dispatch(SETDATA.VALIDATING)
            val finalReq = submitDocBody(reqPos,map)
            addSubscription(
                Observable.just(1)
                    .flatMap {
                        additionalDocMiddleware.updateDocumentStatus(finalReq)
                    }
                    .subscribe { store.dispatch(it) }
            )
        }else {
            store.dispatch(SETDATA.VALIDATING_FAILURE)
            errorToast.value = "Enter all the required details"
        }
    }

    // For reqPos 2 and element index 3 the answer key is "2_3". Text-like elements store their
    // value under the element slug, and an empty string stands in for a missing answer. For file
    // elements, each upload response is parsed as JSON into a bucket and key. Elements rejected by
    // isTypeAllowed are skipped, and the ids are built with string templates.
    fun submitDocBody(reqPos: Int, answerMap: Map<String, FormInput>): SubmitDoc {

        val fileList = mutableListOf<AttachmentsItem>()
        val elementMap = mutableMapOf<String,String>()

        val requirement = store.currentState().requirementList!![reqPos]
        requirement.formElements!!.forEachIndexed { elPos, formElement ->
            if (OnboardingConst.INSTANCE.isTypeAllowed(formElement)){
                val uid = "${reqPos}_$elPos"
                when(formElement.type!!){
                    "text", "radio", "dropdown","email", "textarea" ->{
                        elementMap[formElement.slug!!] = answerMap[uid]?.value?: ""
                    }

                    "file" -> {
                        val files = answerMap[uid]?.files?: listOf()
                        files.forEach {
                            val st = Gson().fromJson(it.status.response().toString(), DocumentUploadModel::class.java)
                            fileList.add(AttachmentsItem(st.bucket, key = st.key))
                        }
                    }
                }
            }
        }
        val finalReqReq = SubmittedDocumentsItem(fileList,
            docTag = requirement.category!!,
            type = requirement.documentType!!,
            accountDocumentId = "${requirement.id}",
            documentId = "${requirement.documentId}",
            metadata = AttributeReader.read(elementMap))

        return  SubmitDoc(submittedDocuments = listOf(finalReqReq))
    }



    // just emits once, so isLoading is checked a single time per call. No request is sent while
    // the state is loading.
    fun resendEmail(docId: String){
        addSubscription(
            Observable.just(mapOf("account_document_id" to docId))
                .filter {
                    !store.currentState().isLoading
                }
                .flatMap {
                    additionalDocMiddleware.resendEmail(it)
                }
                .subscribe{
                    store.dispatch(it)
                }
        )
    }

    // Returns false when the requirement index cannot be read, which also shows a toast. It also
    // returns false when any allowed element of a listed type has no entry, a null entry, or an
    // entry with isValid false. Elements of other types need no answer.
    private fun validateForm(index: Int, map: Map<String, FormInput>): Boolean {
        val requirement = try {
            store.currentState().requirementList!![index]
        }catch (e: Exception){
            errorToast.value = "Kindly re-open the app and try again"
            return false
        }

        requirement.formElements!!.forEachIndexed { elPos, formElement ->
            if (OnboardingConst.INSTANCE.isTypeAllowed(formElement)) {
                val uid = "${index}_$elPos"
                if (formElement.type!! in listOf("text", "radio", "dropdown","email", "textarea","file")) {
                    if (map.containsKey(uid)){
                        if (map[uid] == null){
                            return false
                        }else if (!map[uid]!!.isValid){
                            return false
                        }
                    }else{
                        return false
                    }
                }
            }
        }
        return true
    }



    // The element position is recorded in the store before the view is told to open the
    // camera/gallery picker.
    fun addMoreDocTrigger(formElementPos: String){
        store.dispatch(TriggerBottomPicker.CAMERAORGALLERY(formElementPos))
        bottomGalleryOrCameraTrigger.value = true
    }

    fun showUploadListPreviewTrigger(formElementPos : String)
    {

        // SET followed at once by UNSET leaves the preview trigger in state only for that one
        // dispatch cycle.
        store.dispatch(DocPreviewTrigger.SET(formElementPos))
        store.dispatch(DocPreviewTrigger.UNSET)
    }
    fun refreshFormElement()
    {
        // The current time makes each Refresh action distinct from the previous one.
        store.dispatch(FORM.Refresh(System.currentTimeMillis()))
    }

    // The file name serves as both the job id and the queued status id, so the ids that cancel and
    // retry take are file names. The metadata keys set here are the ones read back by
    // initUploadListener.
    fun enqueueUploads(mimeType: String, filePath: File, type: String, formElementId : String){
        // generate job


        val metadata = HashMap<String, Any>()
        metadata["type"] = type
        metadata["formElementId"] = formElementId
        metadata["mimeType"] = mimeType
        metadata["fileName"] = filePath.name
        metadata["filePath"] = filePath.path
        // userId must already be in state, for example through setUserId, or this throws.
        metadata["customerId"] = store.currentState().userId!!

        val job = Job.builder()
            .setId(filePath.name)
            .setStatus(Status.createQueued(filePath.name))
            .setFilepath(filePath.path)
            .setMetadata(metadata)
            .setMimeType(mimeType)
            .build()

        additionalDocMiddleware.enqueueUpload(job)
    }

    fun deleteUploads(id: String){
        // id is the job id, which enqueueUploads sets to the file name.
        additionalDocMiddleware.uploadManager?.cancel(id)
    }

    fun retryUploads(id: String){
        additionalDocMiddleware.uploadManager?.retry(id)
    }
    fun currentSourceType() : String?{
        // Returns the uploadListPos stored in the current state.
        return store.currentState().uploadListPos
    }
    fun setUserId(userId: String){
        store.dispatch(RegistrationStatus.USERID(userId))
    }
    fun disableForceReferesh(){
        store.dispatch(Disable.ForceRefresh.INSTANCE)
    }

}
