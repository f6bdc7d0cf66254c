/*
 * Shows the additional-documents step of onboarding as a RecyclerView list with one expandable
 * group per requirement, and sends user input and file uploads to a dispatcher. onCreate sets up
 * the views, then binds to the dispatcher's state. Each state emission may rebuild the list,
 * refreshes the upload-list sheet and pushes stored answers into the form items by their "i_j"
 * tag. Camera and file-picker results come back through onActivityResult and become upload
 * requests. The picker's document type and element id are kept in fileIntent so they survive a
 * recreated activity.
 */
package com.brabevex.android.onboarding.additionaldoc

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.ViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import com.jakewharton.rxbinding2.view.RxView
import com.brabevex.android.R
import com.brabevex.android.camera.CameraActivity
import com.brabevex.android.camera.ImageUtils
import com.brabevex.android.onboarding.OnboardingConst
import com.brabevex.android.onboarding.additionaldoc.item.BaseFormElement
import com.brabevex.android.onboarding.additionaldoc.item.DeliveryAddressItem
import com.brabevex.android.onboarding.additionaldoc.item.DropdownItem
import com.brabevex.android.onboarding.additionaldoc.item.ErrorGroup
import com.brabevex.android.onboarding.additionaldoc.item.RadioGroupItem
import com.brabevex.android.onboarding.additionaldoc.item.ResendEmailItem
import com.brabevex.android.onboarding.additionaldoc.item.SubmitItem
import com.brabevex.android.onboarding.additionaldoc.item.TextItem
import com.brabevex.android.onboarding.additionaldoc.item.UploadMultipleItem
import com.brabevex.android.onboarding.additionaldoc.viewmodel.AdditionalDocViewModelFactory
import com.brabevex.android.onboarding.common.ImagePreviewActivity
import com.brabevex.android.onboarding.model.AdditionalDoc
import com.brabevex.android.onboarding.model.FormElement
import com.brabevex.android.onboarding.model.Requirement
import com.brabevex.android.onboarding.onboardinghome.item.OnBoardingProgressItem
import com.brabevex.android.onboarding.registration.listReolver
import com.brabevex.android.onboarding.registration.RejectedType
import com.brabevex.android.onboarding.registration.item.ExpandableHeader
import com.brabevex.android.onboarding.registration.item.UploadItem
import com.brabevex.android.onboarding.registration.item.input.FormalHeader
import com.brabevex.android.onboarding.registration.urlResolver
import com.brabevex.android.redux.DispatcherBinder
import com.brabevex.android.redux.AttributeReader
import com.brabevex.android.util.LinearLayoutManagerWithSmoothScroller
import com.brabevex.android.util.SpannableBuilder
import com.brabevex.android.util.section.CollapsibleSection
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.io.File

/**
 * Holds two lookup maps built by initAdapter, which later state updates and scroll requests rely
 * on. formElementMap is keyed "i_j" (requirement index, element index), for example "1_3", and
 * formHeaderMap is keyed by the requirement index alone, for example "1".
 */
class AdditionalDocActivity : AppCompatActivity() {
    /**
     * Created lazily through AttributeReader with a factory bound to the application. Its first
     * access is in initBottomBar, during onCreate.
     */
    internal val avDispatcher by lazy {
        AttributeReader.obtainDispatcher(this, AdditionalDocDispatcherHolder::class.java, AdditionalDocViewModelFactory(application))
    }
    private val groupAdapter = GroupAdapter<ViewHolder>()
    private val formElementMap = LinkedHashMap<String, BaseFormElement>()
    private val formHeaderMap = LinkedHashMap<String, Item>()
    /**
     * Holds the last file-picker intent, or an Intent rebuilt from saved extras, so that the 45632
     * result can read its DOCTYPE and FORM_ELEMENT_ID extras.
     */
    private var fileIntent: Intent? = null
    private val galleryOrCameraBottomSheetDialog by lazy { BottomSheetDialog(this) }
    private val uploadListBottomSheetDialog by lazy { BottomSheetDialog(this) }
    /**
     * Inflated in initBottomBar, so any code that reads it must run after that call.
     */
    private lateinit var uploadListSheet: View
    /**
     * Shared between showUploadProgress, which updates its items, and the upload sheet's grid
     * adapter, which displays it.
     */
    private var localUploadDocList = Section()
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilds only the extras that onSaveInstanceState stored; the picker's action and MIME
        // types are not restored.
        fileIntent = savedInstanceState?.getBundle("FILE_INTENT")?.let { Intent().putExtras(it) }
        setContentView(R.layout.activity_additional_doc)
        // Must come before initUploadAdapter and the binder, because it inflates uploadListSheet,
        // which both of them use.
        initBottomBar()
        initErrorToast()
        initUploadAdapter()
        // The callback runs on every state emission. The whole list is rebuilt only the first time
        // (when the adapter is empty) or when isForceRefresh is set. The input values and the
        // upload sheet are refreshed on every emission.
        DispatcherBinder(lifecycle, avDispatcher) {
            val err = it.additionalDocState
            if (groupAdapter.itemCount == 0 || err.isForceRefresh) {
                err.requirementList?.let { initAdapter(it, err.status) }
            }
            // A null uploadListPos becomes an empty key, so no upload list is found unless the map
            // holds an entry for that key.
            showUploadProgress(err.isUploadListShown, err.uploadListPos ?: "", err.answerValueMap)
            updateFormElement(err.answerValueMap, err.requirementList)
            findViewById<FrameLayout>(R.id.progressBar).visibility = if (err.isLoading) View.VISIBLE else View.GONE
        }
        // Runs last, so the observers are already attached when the dispatcher starts loading or
        // is given its initial data.
        initDataFromIntent()
    }

    private fun initUploadAdapter() {
        val adapter = GroupAdapter<ViewHolder>()
        // A two-column grid for the upload thumbnails. A zero change duration stops items from
        // flashing when their progress updates.
        uploadListSheet.findViewById<RecyclerView>(R.id.uploadList).apply {
            layoutManager = GridLayoutManager(this@AdditionalDocActivity, 2)
            this.adapter = adapter
            itemAnimator?.changeDuration = 0
        }
        adapter.add(localUploadDocList)
        findViewById<RecyclerView>(R.id.add_doc_list).apply {
            this.adapter = groupAdapter
            layoutManager = LinearLayoutManagerWithSmoothScroller(this@AdditionalDocActivity)
        }
    }

    private fun initErrorToast() {
        avDispatcher.errorToast.observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }

    private fun initBottomBar() {
        uploadListSheet = layoutInflater.inflate(R.layout.bottom_upload_list, null)
        uploadListBottomSheetDialog.setContentView(uploadListSheet)

        val fileChooserMenu = layoutInflater.inflate(R.layout.bottom_doc_picker, null)

        galleryOrCameraBottomSheetDialog.setContentView(fileChooserMenu)

        // The dispatcher decides when the gallery/camera sheet opens. Each picker click below sets
        // the trigger back to false to close the sheet.
        avDispatcher.bottomGalleryOrCameraTrigger.observe(this@AdditionalDocActivity) {
            if (it) galleryOrCameraBottomSheetDialog.show() else galleryOrCameraBottomSheetDialog.hide()
        }
        disposables.add(
            RxView.clicks(fileChooserMenu.findViewById<TextView>(R.id.galleryPicker))
                .doOnNext { avDispatcher.bottomGalleryOrCameraTrigger.value = false }
                .subscribe {
                    // Does nothing when the dispatcher reports no current source type, that is, no
                    // element waiting for a file.
                    avDispatcher.currentSourceType()?.let { openCamera(it) }
                }
        )
        disposables.add(
            RxView.clicks(fileChooserMenu.findViewById<TextView>(R.id.cameraPicker))
                .doOnNext { avDispatcher.bottomGalleryOrCameraTrigger.value = false }
                .subscribe {
                    avDispatcher.currentSourceType()?.let { openFilePicker(it) }
                }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Camera result: the MIME type, file, doc type and element id are all read from
                // the returned data and passed straight to enqueueUploads.
                12375 -> data.let {
                    avDispatcher.enqueueUploads(data!!.getStringExtra("MIMETYPE") as String, data.getSerializableExtra("FILEPATH") as File, data.getStringExtra("DOCTYPE") as String, data.getStringExtra("FORM_ELEMENT_ID") as String)
                }
                // Picker result: the picked content URI is copied into a cache file, and the
                // upload is enqueued on the main thread. The doc type and element id are taken
                // from fileIntent, not from the result data.
                45632 -> {
                    disposables.add(Observable.just(data!!.data)
                        .map { ImageUtils.copyToCacheFile(it, applicationContext, ImageUtils.getMimeType(data.data, applicationContext)) }
                        .map { ImageUtils.toFile(applicationContext, it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .map {
                            avDispatcher.enqueueUploads(ImageUtils.getMimeType(data.data, applicationContext) as String, it, fileIntent!!.getStringExtra("DOCTYPE") as String, fileIntent!!.getStringExtra("FORM_ELEMENT_ID") as String)
                        }
                        .subscribe({}, {
                            // Any failure in the copy or enqueue chain is logged and shown to the
                            // user through the dispatcher's errorToast.
                            Log.e(this::class.java.simpleName, "Could not read the picked file", it)
                            avDispatcher.errorToast.value = "Failed to read the picked file, please try again"
                        }))
                }
            }
        }
    }

    private fun openCamera(elementId: String) {
        val intent = Intent(this, CameraActivity::class.java)
        // TYPE_FORM and the element id travel with the request, so the result can be tied back to
        // the form element that asked for it.
        intent.putExtra("DOCTYPE", "TYPE_FORM")
        intent.putExtra("FORM_ELEMENT_ID", elementId)
        startActivityForResult(intent, 12375)
    }

    private fun openFilePicker(elementId: String) {
        val mimeTypes = arrayOf("image/*", "application/pdf")

        val intent = Intent(Intent.ACTION_GET_CONTENT)
        // Only the inner intent is stored, not the chooser, because the inner intent carries the
        // extras read in onActivityResult.
        fileIntent = intent
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.putExtra("DOCTYPE", "TYPE_FORM")
        intent.putExtra("FORM_ELEMENT_ID", elementId)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        startActivityForResult(Intent.createChooser(intent, "ChooseFile"), 45632)
    }

    internal fun previewImageInFullScreen(urilist: List<String>) {
        val intent = Intent(this, ImagePreviewActivity::class.java)
        (intent.putExtra("TYPE_IMAGE_PREVIEW_LIST", urilist as ArrayList<String>))
        startActivity(intent)
    }

    /**
     * Rebuilds the sheet's grid from the files stored under currentKey. Each item gets the
     * dispatcher's delete and retry callbacks. With no files under that key, the grid keeps its
     * previous items, the sheet view is set to GONE and the dialog is hidden. show() is called
     * after hide(), so a true showUploadList still opens the dialog.
     */
    private fun showUploadProgress(showUploadList: Boolean, currentKey: String, map: Map<String, FormInput>) {
        val list = ArrayList<UploadItem>()
        val curUploadList = map[currentKey]?.files
        if (curUploadList != null) {
            curUploadList.forEach { list.add(UploadItem(it, avDispatcher::deleteUploads, avDispatcher::retryUploads)) }
            localUploadDocList.update(list)
        }
        uploadListSheet.visibility = if (curUploadList == null) View.GONE else View.VISIBLE
        if (curUploadList == null) uploadListBottomSheetDialog.hide()
        if (showUploadList) uploadListBottomSheetDialog.show()
    }

    /**
     * Walks the requirements with the same index pair and the same isTypeAllowed filter that
     * initAdapter used. Each "i_j" tag is therefore expected to be in formElementMap; a tag that
     * is missing throws. A missing answer passes null values, and false for the upload flags.
     * Delivery-address items are not updated here.
     */
    private fun updateFormElement(map: Map<String, FormInput>, requirementList: List<Requirement>?) {
        requirementList?.forEachIndexed { i, requirement ->
            requirement.formElements?.forEachIndexed { j, formElement: FormElement ->
                if (OnboardingConst.INSTANCE.isTypeAllowed(formElement)) {
                    val tag = "${i}_$j"
                    val formInput = map[tag]
                    when (val item = formElementMap[tag]!!) {
                        is TextItem -> item.update(formInput?.value)
                        is UploadMultipleItem -> item.update(formInput?.files, formInput?.isUploading
                                ?: false, formInput?.hasFailed ?: false, formInput?.isValid
                                ?: false)
                        is DropdownItem -> item.update(formInput?.value)
                        is RadioGroupItem -> item.update(formInput?.value)
                    }
                }
            }
        }
    }

    /**
     * Clears and rebuilds the whole list in this order: the progress and intro section, the
     * resend-email section, the rejection section, then one expandable group per requirement. Both
     * lookup maps are filled along the way. It ends by clearing the force-refresh flag, so the
     * next state emission does not rebuild the list again.
     */
    private fun initAdapter(list: List<Requirement>, status: String?) {
        groupAdapter.clear()
        formElementMap.clear()
        formHeaderMap.clear()
        var resendEmail: String? = null
        var resendDocId: String? = null
        val clientSection = Section()
        val rejectedList = ArrayList<RejectedType>()
        val rejectedAdapter = ErrorGroup(::smoothScrollTo, ::previewImageInFullScreen)
        val rejectionSection = CollapsibleSection().apply {
            add(rejectedAdapter)
            hide()
        }
        val resendEmailSection = CollapsibleSection()

        // The progress value comes from the launching intent, and defaults to 0.
        val progress = intent.getIntExtra("TYPE_PROGRESS", 0)
        clientSection.add(OnBoardingProgressItem("Back to Registration Process", false, true, true, { finish() }, {}, progress))

        val title = SpannableBuilder().pushSpan(StyleSpan(Typeface.BOLD)).append("Additional Documents").popSpan().build()
        clientSection.add(Section(FormalHeader(title, false)))
        val collapsibleSection = CollapsibleSection().apply {
            add(FormalHeader("We went through the information and documents provided by you. However, before we proceed, we need few more details from you. Please provide requested information and documents for hassle free delivery. ", true))
        }
        clientSection.add(collapsibleSection)
        groupAdapter.add(clientSection)
        groupAdapter.add(resendEmailSection)
        groupAdapter.add(rejectionSection)
        list.forEachIndexed { i, requirement ->
            if (requirement.status == "RESUBMIT" || requirement.status == "REVIEW_PENDING") {
                // The intro text is hidden as soon as any requirement is RESUBMIT or
                // REVIEW_PENDING.
                collapsibleSection.hide()
            }
            val headerTag = requirement.status
            // docTitle must be non-null. Clicking a header asks the dispatcher to refresh the form
            // elements. RESUBMIT headers are drawn red, and all others black.
            val header = ExpandableHeader(requirement.docTitle!!, status = requirement.status, onHeaderClick = { avDispatcher.refreshFormElement() })
                    .also { it.updateHeaderColor(if (requirement.status == "RESUBMIT") Color.RED else Color.BLACK) }
            formHeaderMap[i.toString()] = header
            val section = Section()
            requirement.formElements?.forEachIndexed { j, f: FormElement ->
                if (OnboardingConst.INSTANCE.isTypeAllowed(f)) {

                    // If several email elements belong to requirements that allow resending, the
                    // last one in list order sets resendEmail and resendDocId.
                    if (f.type == "email") {
                        if (requirement.action?.resendVerificationEmail == true) {
                            resendEmail = f.value
                            resendDocId = requirement.id.toString()
                        }
                    }
                    // Each item sends its value back through updateInput with its (i, j) position.
                    // File items report "i_j" for adding files or previewing the upload list.
                    // Status must be non-null for every allowed type. Any other type throws, which
                    // aborts the rebuild.
                    formElementMap["${i}_$j"] = when (f.type!!) {
                        "textarea", "text", "email" -> TextItem({ v, isValid ->
                            avDispatcher.updateInput(i, j, v.toString(), isValid)
                        }, f, headerTag!!, f.type == "textarea", if (f.type == "email") requirement.action else null, { avDispatcher.resendEmail(requirement.id.toString()) })
                        "file" -> UploadMultipleItem(f, headerTag!!, { avDispatcher.addMoreDocTrigger("${i}_${j}") }, { avDispatcher.showUploadListPreviewTrigger("${i}_${j}") }, ::previewImageInFullScreen, requirement.files)
                        "dropdown" -> DropdownItem({ v -> avDispatcher.updateInput(i, j, v, true) }, f, headerTag!!)
                        "radio" -> RadioGroupItem({ v -> avDispatcher.updateInput(i, j, v, true) }, f, headerTag!!)
                        "deliveryAddress" -> {
                            // A delivery address has no editable input, so its value is written
                            // into the answers once, when the list is built. The value must be
                            // non-null.
                            avDispatcher.updateInput(i, j, f.value!!, true)
                            DeliveryAddressItem(f)
                        }
                        else -> throw IllegalStateException("Unknown Type")
                    }
                    formElementMap["${i}_$j"]?.also { section.add(it) }
                }
            }
            val items = SubmitItem { avDispatcher.submit(i) }
            val submitButtonWrapper = CollapsibleSection().apply { add(items) }
            // The submit button is shown only for NOT_SUBMITTED or RESUBMIT requirements. For
            // example, a REVIEW_PENDING requirement has no submit button.
            if (requirement.status == "NOT_SUBMITTED" || requirement.status == "RESUBMIT") submitButtonWrapper.show() else submitButtonWrapper.hide()
            // Rejected entries use the requirement index as their id, the same key used by
            // formHeaderMap, which smoothScrollTo looks up.
            if (requirement.status == "RESUBMIT") rejectedList.add(RejectedType(i.toString(), requirement.docTitle, requirement.rejectionReasons.listReolver(), requirement.files.urlResolver()))
            // Whether a group starts expanded depends only on the requirement's status, which must
            // be non-null.
            val exp = ExpandableGroup(formHeaderMap[i.toString()], OnboardingConst.INSTANCE.isExandedByDefault(requirement.status!!)).apply {
                add(section)
                add(submitButtonWrapper)
            }
            groupAdapter.add(exp)
        }
        rejectedAdapter.update(rejectedList)
        // The rejection section is shown only when at least one requirement is RESUBMIT.
        if (rejectedList.isEmpty()) rejectionSection.hide() else rejectionSection.show()
        if (resendEmail != null && resendDocId != null) {
            resendEmailSection.add(ResendEmailItem(resendEmail!!, resendDocId!!, avDispatcher::resendEmail))
            resendEmailSection.show()
        } else resendEmailSection.hide()
        avDispatcher.disableForceReferesh()
    }

    /**
     * Scrolls to the header stored under the requirement-index key. If no header is stored there,
     * or if an exception is thrown while finding or scrolling, the exception is caught and no
     * scroll happens.
     */
    private fun smoothScrollTo(docId: String) {
        try {
            val pos = formHeaderMap[docId]
            val list = findViewById<RecyclerView>(R.id.add_doc_list)
            list.smoothScrollToPosition(groupAdapter.getAdapterPosition(pos!!))
        } catch (e: Exception) {
        }
    }

    private fun initDataFromIntent() {
        // The launching intent must carry extras and a user id, or these lines throw.
        val extras = intent.extras!!
        val userId = extras.getString(OnboardingConst.TYPE_USER_ID)
        avDispatcher.setUserId(userId!!)
        // When an AdditionalDoc is passed in, the dispatcher starts from that object and the
        // progress value. Otherwise it is asked to refresh.
        if (extras.containsKey("TYPE_ADDITIONAL_DOC_PROCEED")) {
            avDispatcher.initData(intent.getIntExtra("TYPE_PROGRESS", 0), additionalDoc = (extras.getParcelable<AdditionalDoc>("TYPE_ADDITIONAL_DOC_PROCEED") as AdditionalDoc))
        } else {
            avDispatcher.refresh()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves only the picker intent's extras, which onCreate turns back into fileIntent after
        // recreation.
        fileIntent?.extras?.let { outState.putBundle("FILE_INTENT", it) }
    }

    override fun onDestroy() {
        // clear() disposes the click subscriptions and any picker-file pipeline that is still
        // running.
        disposables.clear()
        super.onDestroy()
    }
}
