/*
 * Drives the onboarding registration screen: one RecyclerView list of row controllers (progress
 * bar, header, error banner, phone, email, name, eKYC, Aadhar, alternate and PAN document rows, an
 * expandable explanation, footer and other-registration links) plus a bottom-sheet list of the
 * uploads for one document. User input goes from each controller's callbacks into PublishRelays or
 * direct calls on regDispatcher. State comes back through DispatcherBinder, which pushes every
 * field of regState into the controllers on each emission. Document files come from CameraActivity
 * or the system file chooser, and onActivityResult turns them into enqueueUploads calls.
 * Dispatcher LiveData drives the dialogs and the moves to the OTP, address and e-contract screens.
 * The order of the init calls in onCreate matters, because later steps read lateinit views and
 * controllers that earlier steps assign.
 */
package com.brabevex.android.onboarding.registration

import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxrelay2.PublishRelay
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.Section
import com.xwray.groupie.ViewHolder
import com.brabevex.android.R
import com.brabevex.android.camera.CameraActivity
import com.brabevex.android.camera.ImageUtils
import com.brabevex.android.common.EnhancedTracking
import com.brabevex.android.login.otp.OtpActivity
import com.brabevex.android.onboarding.OnboardingConst
import com.brabevex.android.onboarding.address.AddressVerificationActivity
import com.brabevex.android.onboarding.common.ImagePreviewActivity
import com.brabevex.android.onboarding.model.OnBoarding
import com.brabevex.android.onboarding.model.upload.data.DataModel
import com.brabevex.android.onboarding.model.usertype.UserType
import com.brabevex.android.onboarding.onboardinghome.item.OnBoardingProgressItem
import com.brabevex.android.onboarding.registration.econtract.EcontractActivity
import com.brabevex.android.onboarding.registration.item.BottomRegFooter
import com.brabevex.android.onboarding.registration.item.ColoredDescription
import com.brabevex.android.onboarding.registration.item.ColoredExpandableHeader
import com.brabevex.android.onboarding.registration.item.OtherReg
import com.brabevex.android.onboarding.registration.item.UploadItem
import com.brabevex.android.onboarding.registration.item.document.DocumentItemController
import com.brabevex.android.onboarding.registration.item.ekyc.EKycController
import com.brabevex.android.onboarding.registration.item.error.ErrorItemController
import com.brabevex.android.onboarding.registration.item.input.FormalHeader
import com.brabevex.android.onboarding.registration.item.input.InputItemController
import com.brabevex.android.onboarding.registration.viewmodel.RegViewModelFactory
import com.brabevex.android.redux.DispatcherBinder
import com.brabevex.android.redux.rx.DisposableBag
import com.brabevex.android.redux.rx.getViewModel
import com.brabevex.android.redux.rx.plusAssign
import com.brabevex.android.ui.view.BrabevexTextView
import com.brabevex.android.util.DimensionUtils
import com.brabevex.android.util.LinearLayoutManagerWithSmoothScroller
import com.brabevex.android.util.Truss
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_registration.*
import kotlinx.android.synthetic.main.bottom_upload_list.view.*
import java.io.File

class RegistrationActivity : AppCompatActivity() {
    /**
     * Resolved on first access through getViewModel, using the class of a
     * RegistrationDispatchHolder and a RegViewModelFactory, then cast to RegistrationDispatcher.
     * The first access happens inside onCreate, once application is available.
     */
    private val regDispatcher by lazy {
        getViewModel(this, RegistrationDispatchHolder(application).javaClass, RegViewModelFactory(application)) as RegistrationDispatcher
    }

    /**
     * Main list adapter. The order of the add calls in initAdapter sets the on-screen row order,
     * and getAdapterPosition on it is used to scroll to a given controller.
     */
    private val groupAdapter: GroupAdapter<ViewHolder> = GroupAdapter()
    /**
     * These lateinit controllers are all assigned in initAdapter. The DispatcherBinder callback
     * and the scroll handlers read them, so initAdapter must run before any state is rendered.
     */
    private lateinit var onBoardingProgressItem: OnBoardingProgressItem
    private lateinit var emailItemController: InputItemController
    private lateinit var phoneItemController: InputItemController
    private lateinit var nameItemController: InputItemController
    private lateinit var eKycController: EKycController
    private lateinit var errorController: ErrorItemController
    private lateinit var panItemController: DocumentItemController
    private lateinit var aadharItemController: DocumentItemController
    private lateinit var altrenateItemController: DocumentItemController
    /**
     * Inflated in initBottomPicker. initAdapter reads it to set up the upload grid, and
     * showUploadProgress toggles its visibility.
     */
    private lateinit var uploadListSheet: View
    val uploadListAdapter: GroupAdapter<ViewHolder> = GroupAdapter()
    /**
     * Collects the Rx subscriptions made by this activity so that onDestroy can drop them in one
     * call.
     */
    private val dis = DisposableBag()
    /**
     * Fired by the expandable header's click. The subscriber in initAdapter scrolls the list to
     * that section.
     */
    private val scrolTr: PublishRelay<Unit> = PublishRelay.create()

    /**
     * Verify-click relays. Each is handed once to regDispatcher in initClickListeners, and the row
     * controllers push Unit into them after hiding the keyboard.
     */
    private val emailVerifyClick: PublishRelay<Unit> = PublishRelay.create()
    private val phoneVerifyClick: PublishRelay<Unit> = PublishRelay.create()
    private val nameVerifyClick: PublishRelay<Unit> = PublishRelay.create()
    private val panVerifyClick: PublishRelay<Any> = PublishRelay.create()
    private val aadharVerifyClick: PublishRelay<Any> = PublishRelay.create()
    private val alternateVerifyClick: PublishRelay<Any> = PublishRelay.create()
    private val onBottomChangeClick: PublishRelay<String> = PublishRelay.create()
    /**
     * Text-change relays. They are wired in initTextWatchers, and the controllers' change
     * callbacks forward typed text into them.
     */
    private val emailTextChange: PublishRelay<CharSequence> = PublishRelay.create()
    private val nameTextChange: PublishRelay<CharSequence> = PublishRelay.create()
    private val phoneTextChange: PublishRelay<CharSequence> = PublishRelay.create()
    private val panNoTextChange: PublishRelay<CharSequence> = PublishRelay.create()
    private val aadharNoTextChange: PublishRelay<CharSequence> = PublishRelay.create()
    private val alternateTextChange: PublishRelay<CharSequence> = PublishRelay.create()
    /**
     * Handed to regDispatcher.refresh in initNavigateTo. It fires when there are no onboarding
     * extras, and after an OTP screen returns RESULT_OK.
     */
    private val fakeRefreshTrigger: PublishRelay<Unit> = PublishRelay.create()

    /**
     * Sheet offering camera or file choice. It is shown or hidden only by the
     * bottomGalleryOrCameraTrigger observer in initBottomPicker.
     */
    private val galleryOrCameraBottomSheetDialog: BottomSheetDialog by lazy {
        BottomSheetDialog(this)
    }
    private val uploadListBottomSheetDialog: BottomSheetDialog by lazy {
        BottomSheetDialog(this)
    }

    private lateinit var groupLayoutManager: GridLayoutManager
    /**
     * A single Section added once to the upload grid adapter in initAdapter. showUploadProgress
     * replaces its contents with update, so the grid keeps the same group and only the rows
     * change.
     */
    private var localUploadDocList = Section()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilds a bare Intent that carries only DOCTYPE when the activity is recreated. The
        // file branch of onActivityResult reads the document type from fileIntent, which would
        // otherwise be null after recreation. This pairs with onSaveInstanceState.
        fileIntent = savedInstanceState?.getString("DOCTYPE")?.let { Intent().putExtra("DOCTYPE", it) }
        setContentView(R.layout.activity_registration)
        // Must precede initAdapter, which reads uploadListSheet. Reading it earlier would throw
        // UninitializedPropertyAccessException.
        initBottomPicker()
        // Relays are handed to the dispatcher before any controller exists, so no typed text or
        // click can be emitted before regDispatcher has received the relay.
        initTextWatchers()
        initClickListeners()
        initAdapter()
        initNavigateTo()
        // The callback runs with each new state while the lifecycle allows it. For every row it
        // calls setState first and then update, so each controller gets its status before its
        // values.
        DispatcherBinder(lifecycle, regDispatcher, {
            val status = it.regState

            progressBarF.visibility = if (status.isLoading) View.VISIBLE else View.GONE
            proceedToNextTask.visibility = if (status.showNextTask) View.VISIBLE else View.GONE

            // Passes the three local pic lists together with the list type; showUploadProgress
            // uses the type to pick which list fills the sheet.
            onBoardingProgressItem.updateProgress(status.overAllProgress)
            showUploadProgress(status.isUploadListShown, status.showUploadStatusListType
                    , status.panPicUrlsLocal, status.aadharPicUrlsLocal
                    , status.alternateAadharPicUrlsLocal)
            errorController.setState(status.docErrorState)
            emailItemController.setState(status.emailStatus)
            emailItemController.update(status.email, status.emailError, status.isEmailValid)
            phoneItemController.setState(status.phoneStatus)
            phoneItemController.update(status.phoneNo, status.phoneNoError, status.isPhoneValid)
            nameItemController.setState(status.nameStatus)
            nameItemController.update(status.name, status.nameError, status.isNameValid)
            eKycController.setState(status.eKycStatus)
            eKycController.update(status.isRentalTOCChecked)
            panItemController.setState(status.panStatus)
            panItemController.update(status.panNo, status.panNoError, status.isPanValid,
                    panPicUrlsLocal = status.panPicUrlsLocal, isUploading = status.isPanUploading,
                    uploadFailed = status.isPanUploadFailed, uploadComplete = status.isPanUploadCompleted)
            aadharItemController.setState(status.aadharStatus)
            aadharItemController.update(status.aadharNo, status.aadharNoError, status.isAadharValid,
                    panPicUrlsLocal = status.aadharPicUrlsLocal, isUploading = status.isAadharUploading,
                    uploadFailed = status.isAadharUploadFailed, uploadComplete = status.isAadharUploadCompleted)
            altrenateItemController.setState(status.alternateAadharStatus)
            altrenateItemController.update(status.alternateAadharNo, status.alternateAadharError, status.isAlternateAadharValid,
                    status.alternateAadharType, status.alternateAadharPicUrlsLocal, status.isAlternateAadharUploading,
                    status.isAlternateAadharUploadFailed, status.isAlternateAadharUploadCompleted)


        })
        // Runs last, so that all observers, relays and the binder are registered before the
        // dispatcher starts loading. fakeRefreshTrigger has already been handed to refresh, and a
        // PublishRelay delivers only to subscribers present when it emits.
        initData()
    }

    /**
     * Uses showUploadStatusListType to pick one of the three lists and rebuilds one UploadItem per
     * DataModel, each wired to the dispatcher's delete and retry. For example, "TYPE_PAN_FIELD"
     * with two models fills the sheet with two items. A null list hides the sheet view and the
     * dialog, while an empty list clears the rows but keeps the view visible. A null or unknown
     * type leaves the sheet as it was.
     */
    private fun showUploadProgress(isUploadListShown: Boolean, showUploadStatusListType: String?
                                   , panPicUrlsLocal: List<DataModel>?, aadharPicUrlsLocal: List<DataModel>?
                                   , alternateAadharPicUrlsLocal: List<DataModel>?) {
        val userInput = mutableListOf<Item<*>>()
        when (showUploadStatusListType) {
            "TYPE_AADHAR_FIELD" -> {
                aadharPicUrlsLocal?.let { model ->
                    model.forEach {
                        userInput.add(UploadItem(it, regDispatcher::deleteUploads, regDispatcher::retryUploads))
                    }
                    localUploadDocList.update(userInput)
                }
                // The sheet view is shown only when the chosen list exists. A null list also hides
                // the dialog, which the next check handles.
                uploadListSheet.visibility = if (aadharPicUrlsLocal != null) View.VISIBLE else View.GONE

                if (aadharPicUrlsLocal == null) {
                    uploadListBottomSheetDialog.hide()
                }
            }
            "TYPE_PAN_FIELD" -> {
                panPicUrlsLocal?.let { model ->
                    model.forEach {
                        userInput.add(UploadItem(it, regDispatcher::deleteUploads, regDispatcher::retryUploads))
                    }
                    localUploadDocList.update(userInput)
                }
                uploadListSheet.visibility = if (panPicUrlsLocal != null) View.VISIBLE else View.GONE

                if (panPicUrlsLocal == null) {
                    uploadListBottomSheetDialog.hide()
                }
            }
            "TYPE_ALTERNATE_FIELD" -> {
                alternateAadharPicUrlsLocal?.let { model ->
                    model.forEach {
                        userInput.add(UploadItem(it, regDispatcher::deleteUploads, regDispatcher::retryUploads))
                    }
                    localUploadDocList.update(userInput)
                }
                uploadListSheet.visibility = if (alternateAadharPicUrlsLocal != null) View.VISIBLE else View.GONE

                if (alternateAadharPicUrlsLocal == null) {
                    uploadListBottomSheetDialog.hide()
                }
            }
        }
        // Checked after the when, so a true flag shows the dialog whichever branch ran, including
        // one that has just hidden it.
        if (isUploadListShown) {
            uploadListBottomSheetDialog.show()
        }
    }

    /**
     * Both parcelable extras must be present to start from a given OnBoarding and UserType.
     * Otherwise the dispatcher initializes itself and a refresh is forced through
     * fakeRefreshTrigger.
     */
    private fun initData() {
        if (intent.extras.containsKey("TYPE_ONBOARDING_PROCEED")
                && intent.extras.containsKey("TYPE_USERTYPE_PROCEED")) {
            val boarding = intent.extras.getParcelable<OnBoarding>("TYPE_ONBOARDING_PROCEED") as OnBoarding
            val userType = intent.extras.getParcelable<UserType>("TYPE_USERTYPE_PROCEED") as UserType
            regDispatcher.initData(boarding, userType)
        } else {
            regDispatcher.initData()
            fakeRefreshTrigger.accept(Unit) // fake refresh triggered
        }
    }

    private fun initBottomPicker() {
        // Inflated with no parent because BottomSheetDialog.setContentView supplies the container.
        uploadListSheet = layoutInflater.inflate(R.layout.bottom_upload_list, null)
        uploadListBottomSheetDialog.setContentView(uploadListSheet)

        val sheetView = layoutInflater.inflate(R.layout.bottom_doc_picker, null)
        galleryOrCameraBottomSheetDialog.setContentView(sheetView)
        // The LiveData value is force-unwrapped, so the dispatcher must only ever post true or
        // false. True shows the picker sheet and false hides it.
        regDispatcher.bottomGalleryOrCameraTrigger.observe(this, Observer {
            if (it!!) {
                galleryOrCameraBottomSheetDialog.show()
            } else {
                galleryOrCameraBottomSheetDialog.hide()
            }
        })
        // the pickers are crossed: cameraPicker shows the gallery icon and opens the file picker,
        // galleryPicker shows the camera icon and opens the camera
        try {
            sheetView.findViewById<TextView>(R.id.cameraPicker).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_gallery, 0, 0)
        } catch (e: Exception) {

        }
        try {
            sheetView.findViewById<TextView>(R.id.galleryPicker).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_camera, 0, 0)
        } catch (e: Exception) {

        }
        // Each click first posts false, which hides the sheet through the observer above, and then
        // opens the source. If currentSourceType returns null, nothing is opened.
        dis += RxView.clicks(sheetView.findViewById(R.id.galleryPicker))
                .doOnNext {
                    regDispatcher.bottomGalleryOrCameraTrigger.setValue(false)
                }.subscribe {
                    regDispatcher.currentSourceType()?.let { openCamera(it) }
                }

        dis += RxView.clicks(sheetView.findViewById(R.id.cameraPicker))
                .doOnNext {
                    regDispatcher.bottomGalleryOrCameraTrigger.setValue(false)
                }.subscribe {
                    regDispatcher.currentSourceType()?.let { openFilePicker(it) }
                }
    }

    /**
     * Sends the document type as DOCTYPE. The camera branch of onActivityResult expects DOCTYPE,
     * MIMETYPE and FILEPATH back in the result data.
     */
    private fun openCamera(type: String) {
        val intent = Intent(this, CameraActivity::class.java)
        intent.putExtra("DOCTYPE", type)
        startActivityForResult(intent, 12375)
    }

    /**
     * Kept as a field because onActivityResult takes the document type from this intent rather
     * than from the chooser's result data. onCreate and onSaveInstanceState carry it across
     * recreation.
     */
    private var fileIntent: Intent? = null
    private fun openFilePicker(type: String) {
        val mimeTypes = arrayOf("image/*", "application/pdf")
        fileIntent = Intent(Intent.ACTION_GET_CONTENT)
        fileIntent!!.addCategory(Intent.CATEGORY_OPENABLE)
        fileIntent!!.putExtra("DOCTYPE", type)
        // From KitKat on, a wildcard type plus EXTRA_MIME_TYPES limits the choice to images and
        // PDFs. Older versions get one joined type string instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            fileIntent!!.type = "*/*"
            fileIntent!!.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        } else {
            var mimeTypesStr = ""
            for (mimeType in mimeTypes) {
                mimeTypesStr += "$mimeType|"
            }
            fileIntent!!.type = mimeTypesStr.substring(0, mimeTypesStr.length - 1)
        }
        // The chooser's result comes back with this request code, which routes it to the file
        // branch of onActivityResult.
        startActivityForResult(Intent.createChooser(fileIntent!!, "ChooseFile"), 45632)
    }

    private fun initNavigateTo() {
        // A full rebind of every row, for changes the per-field updates in the binder do not
        // cover.
        regDispatcher.forceUpdateAdapter.observe(this, Observer { groupAdapter.notifyDataSetChanged() })
        // Also receives the error message that onActivityResult posts when a picked file cannot be
        // read.
        regDispatcher.errorToast.observe(this, Observer { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() })
        regDispatcher.tocEmailSent.observe(this, Observer {
            // The value is force-unwrapped and shown as the recipient address in the sent-email
            // dialog.
            showEmailSentDialog(it!!)
        })
        regDispatcher.refresh(fakeRefreshTrigger)
        // Email and phone verification both open OtpActivity with the same request code, whose
        // RESULT_OK triggers a refresh. Address verification finishes this activity, so it leaves
        // the back stack. An e-contract result with RESULT_OK sends the rental TOC email. Any
        // other type is ignored.
        regDispatcher.navigateOnSuccess.observe(this, Observer { screen ->
            when (screen!!.type) {
                "TYPE_VERIFY_EMAIL" -> {
                    val intent = Intent(this, OtpActivity::class.java)
                    intent.putExtras(screen.extras)
                    startActivityForResult(intent, 45634)
                }
                "TYPE_VERIFY_PHONE" -> {
                    val intent = Intent(this, OtpActivity::class.java)
                    intent.putExtras(screen.extras)
                    startActivityForResult(intent, 45634)

                }
                "TYPE_ADDRESS_VERIFICATION" -> {
                    val intent = Intent(this, AddressVerificationActivity::class.java)
                    intent.putExtras(screen.extras)
                    startActivity(intent)
                    finish()
                }
                OnboardingConst.TYPE_ECONTRACT -> {
                    Intent(this@RegistrationActivity, EcontractActivity::class.java)
                    val intent = Intent(this@RegistrationActivity, EcontractActivity::class.java)
                    intent.putExtras(screen.extras)
                    startActivityForResult(intent, 12385)

                }
            }


        })
    }

    private fun initClickListeners() {
        regDispatcher.onBottomChangeClick(onBottomChangeClick)
        regDispatcher.onEmailVerifyClick(emailVerifyClick)
        regDispatcher.onPhoneVerifyClick(phoneVerifyClick)
        regDispatcher.onNameVerifyClick(nameVerifyClick)
        regDispatcher.onAadharSubmitClick(aadharVerifyClick)
        regDispatcher.onAlternateAadharSubmitClick(alternateVerifyClick)
        regDispatcher.onPanSubmitClick(panVerifyClick)
        // The proceed button view itself is handed over, so the dispatcher attaches its own click
        // handling to it.
        regDispatcher.onNextTaskCLick(proceedToNextTask)
    }

    private fun initTextWatchers() {
        // Each call returns a Disposable, which is added to dis so that onDestroy clears it.
        dis += regDispatcher.addPhoneNoTextChange(phoneTextChange)
        dis += regDispatcher.addEmailTextChange(emailTextChange)
        dis += regDispatcher.addNameTextChange(nameTextChange)
        dis += regDispatcher.panNoTextChange(panNoTextChange)
        dis += regDispatcher.aadharNoTextChange(aadharNoTextChange)
        dis += regDispatcher.alternateTextChange(alternateTextChange)
    }

    private fun initAdapter() {
        val uploadAdapter = GroupAdapter<ViewHolder>()
        with(uploadListSheet) {
            findViewById<RecyclerView>(R.id.uploadList).apply {
                // A two-column grid for upload thumbnails, fed only by localUploadDocList.
                layoutManager = GridLayoutManager(this@RegistrationActivity, 2)
                adapter = uploadAdapter
            }
            // A zero change duration makes repeated item changes, such as upload progress, redraw
            // without a cross-fade.
            uploadList.itemAnimator?.changeDuration = 0
            uploadAdapter.add(localUploadDocList)
        }

        with(regList) {
            layoutManager = LinearLayoutManagerWithSmoothScroller(this@RegistrationActivity)
            adapter = groupAdapter
        }

        // Arguments in order: text change into a relay, verify (hide keyboard, then relay), row
        // click (hide keyboard and scroll to the row), field type, and locked click (lock dialog).
        // The phone and name controllers below follow the same pattern.
        emailItemController = InputItemController(
                {
                    emailTextChange.accept(it)
                },
                {
                    (hideKeyBoard())
                    emailVerifyClick.accept(Unit)
                },
                { hideKeyBoard(it) },
                "TYPE_EMAIL_FIELD",
                {
                    showLockedDialog()
                }
        )



        phoneItemController = InputItemController(
                {
                    phoneTextChange.accept(it)
                },
                {
                    (hideKeyBoard())
                    phoneVerifyClick.accept(Unit)
                },
                { hideKeyBoard(it) },
                "TYPE_NUMBER_FIELD",
                { showLockedDialog() }
        )

        nameItemController = InputItemController(
                {
                    nameTextChange.accept(it)
                },
                {
                    (hideKeyBoard())
                    nameVerifyClick.accept(Unit)
                },
                { hideKeyBoard(it) },
                "TYPE_NAME_FIELD",
                { showLockedDialog() }
        )
        // Each of the three document controllers passes its own field type string. That string
        // routes add-more, preview, proof picking and source choice to the right document in the
        // dispatcher.
        panItemController = DocumentItemController(
                didPanChange = { panNoTextChange.accept(it) },
                didPanVerify = {
                    (hideKeyBoard())
                    panVerifyClick.accept(Unit)
                },
                addMoreDoc = {
                    addMoreDocument("TYPE_PAN_FIELD")
                },
                onFilePreview = { _ ->
                    showDocumentPreview("TYPE_PAN_FIELD")
                },
                onImagePreview = ::previewImageInFullScreen,
                onShowProof = { showSpinner(it, "TYPE_PAN_FIELD") },
                onShowBottomGallery = { onBottomChange("TYPE_PAN_FIELD") },
                onItemClick = ::hideKeyBoard,
                type = "TYPE_PAN_FIELD",
                onLockedClick = { showLockedDialog() }
        )

        aadharItemController = DocumentItemController(
                didPanChange = {
                    aadharNoTextChange.accept(it)
                },
                didPanVerify = {
                    (hideKeyBoard())
                    aadharVerifyClick.accept(Unit)
                },
                onItemClick = ::hideKeyBoard,
                addMoreDoc = {
                    addMoreDocument("TYPE_AADHAR_FIELD")
                },
                onFilePreview = { _ ->
                    showDocumentPreview("TYPE_AADHAR_FIELD")
                },
                onImagePreview = ::previewImageInFullScreen,
                onShowProof = {
                    showSpinner(it, "TYPE_AADHAR_FIELD")
                },
                onShowBottomGallery = { onBottomChange("TYPE_AADHAR_FIELD") },
                type = "TYPE_AADHAR_FIELD",
                onLockedClick = { showLockedDialog() }
        )

        altrenateItemController = DocumentItemController(
                didPanChange = { alternateTextChange.accept(it) },
                didPanVerify = {
                    (hideKeyBoard())
                    alternateVerifyClick.accept(Unit)
                },
                onItemClick = ::hideKeyBoard,
                addMoreDoc = { addMoreDocument("TYPE_ALTERNATE_FIELD") },
                onFilePreview = {
                    showDocumentPreview("TYPE_ALTERNATE_FIELD")
                },
                onImagePreview = ::previewImageInFullScreen,
                onShowProof = { showSpinner(it, "TYPE_ALTERNATE_FIELD") },
                onShowBottomGallery = { onBottomChange("TYPE_ALTERNATE_FIELD") },
                type = "TYPE_ALTERNATE_FIELD",
                onLockedClick = { showLockedDialog() }
        )

        // Callbacks in order: lock dialog, rental TOC click, checked value forwarded, e-contract
        // submit with tracking, and TOC email send with tracking.
        eKycController = EKycController(
                {
                    showLockedDialog()
                },
                {
                    regDispatcher.onRentalTOCClicked()
                },
                {
                    regDispatcher.changeisRentalChecked(it)
                },
                {
                    EnhancedTracking.trackEContract()
                    regDispatcher.onEContractSubmitClick()
                },
                {
                    EnhancedTracking.trackRentalTocEmail()
                    regDispatcher.sendRentalTOCEmail()
                }
        )

        // Maps an error key to a scroll to the matching document row. Keys other than "ALTERNATE",
        // "PAN" and "AADHAAR" do nothing.
        errorController = ErrorItemController({
            when (it) {
                "ALTERNATE" -> this@RegistrationActivity.regList.smoothScrollToPosition(groupAdapter.getAdapterPosition(altrenateItemController))
                "PAN" -> this@RegistrationActivity.regList.smoothScrollToPosition(groupAdapter.getAdapterPosition(panItemController))
                "AADHAAR" ->
                    this@RegistrationActivity.regList.smoothScrollToPosition(groupAdapter.getAdapterPosition(aadharItemController))
            }
        }, true)

        // Its first callback finishes this activity, returning to the previous screen. The second
        // callback does nothing.
        onBoardingProgressItem = OnBoardingProgressItem("Back to Registration", false, true, true,
                {
                    finish()
                },
                {}, 0
        )

        // Truss pushes a bold span before each part and closes the open spans with end, so
        // "Complete Your Profile " is built in bold.
        val formalHeaderSection = Section(FormalHeader(Truss()
                .append(StyleSpan(Typeface.BOLD)).append("Complete")
                .append(StyleSpan(Typeface.BOLD)).append(" Your Profile ")
                .end().build(), false))
        val title = OnboardingConst.INSTANCE.whyDocRequire
        // The header's click emits on scrolTr, which scrolls the list to this group.
        val section = ExpandableGroup(
                ColoredExpandableHeader(
                        title,
                        resources.getColor(R.color.light_red), null, {
                    scrolTr.accept(Unit)
                }
                ))
        section.apply {
            add(ColoredDescription(R.color.lazy_yellow, "Our Mission is to make premium lifestyle affordable and accessible to everyone. We do this by offering furniture worth tens of thousand rupees at very affordable rentals. The requested x are necessity to safeguard the assets being offered on rent. "))
        }
        // Both links open the same dialog, one with the foreign-user flag and the other with the
        // business-user flag.
        val otherReg = OtherReg({ showInternationaOrBussineslUserDialog(isForeignUser = true) },
                { showInternationaOrBussineslUserDialog(isBusinessUser = true) })
        // This add order fixes the visible row order and the positions used by every
        // smoothScrollToPosition and scrollToPosition call.
        groupAdapter.add(onBoardingProgressItem)
        groupAdapter.add(formalHeaderSection)
        groupAdapter.add(errorController)
        groupAdapter.add(phoneItemController)
        groupAdapter.add(emailItemController)
        groupAdapter.add(nameItemController)
        groupAdapter.add(eKycController)
        groupAdapter.add(aadharItemController)
        groupAdapter.add(altrenateItemController)
        groupAdapter.add(panItemController)
        groupAdapter.add(section)
        groupAdapter.add(BottomRegFooter())
        groupAdapter.add(otherReg)

        // Looks up the section's current adapter position on each emission, so the scroll still
        // lands correctly after rows above it expand or change.
        dis += scrolTr.subscribe {
            return@subscribe this@RegistrationActivity.regList.smoothScrollToPosition(groupAdapter.getAdapterPosition(section))
        }
    }

    private fun addMoreDocument(type: String) {
        regDispatcher.addMoreDocTrigger(type)
    }

    /**
     * A single-choice dialog with no preselection (-1). A picked label longer than one character
     * goes to setAlternateDocType, and its Boolean result is returned to the dialog as the
     * callback's answer. Shorter labels return false.
     */
    private fun showSpinner(list: List<String>, type: String) {

        Log.d(this::class.java.simpleName, list.toString())
        MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .title("Pick Identity Proof")
                .items(list)
                .itemsCallbackSingleChoice(-1) { materialDialog, view, i, charSequence ->
                    if (charSequence.toString().length > 1) {
                        return@itemsCallbackSingleChoice regDispatcher.setAlternateDocType(charSequence.toString())
                    }
                    return@itemsCallbackSingleChoice false
                }
                .show()
    }

    private fun showDocumentPreview(type: String) {
        regDispatcher.showUploadListPreviewTrigger(type)
    }

    private fun onBottomChange(type: String) {
        onBottomChangeClick.accept(type)
    }

    /**
     * Saves only the pending file pick's DOCTYPE, which onCreate then rebuilds into fileIntent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        fileIntent?.getStringExtra("DOCTYPE")?.let { outState.putString("DOCTYPE", it) }
    }

    override fun onDestroy() {
        // Disposes every collected subscription before the activity is torn down, so no Rx
        // callback touches destroyed views.
        dis.clear()
        super.onDestroy()
    }

    /**
     * Used as a row-click handler: hides the keyboard, then jumps without animation to the clicked
     * row's adapter position.
     */
    private fun hideKeyBoard(item: com.xwray.groupie.kotlinandroidextensions.Item) {
        DimensionUtils.hideKeyboard(this)
        this@RegistrationActivity.regList.scrollToPosition(groupAdapter.getAdapterPosition(item))
    }

    private fun hideKeyBoard() {
        DimensionUtils.hideKeyboard(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled. A cancelled picker, camera, OTP or e-contract screen changes
        // nothing here.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                45632 -> {
                    // The file URI is copied into the cache using its MIME type, and a document
                    // file is created from the copy, both on the io scheduler. The result is
                    // enqueued on the main thread. Any failure, including a null URI, reaches the
                    // error handler on the main thread, which logs it and posts a toast message.
                    dis += Observable.just(data!!.data)
                            .map {
                                return@map ImageUtils.copyUriToCache(it, applicationContext, ImageUtils.getMimeType(data.data, applicationContext))
                            }
                            .map {
                                return@map ImageUtils.createDocFile(applicationContext, it)
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .map {
                                val mimeType = ImageUtils.getMimeType(data.data, applicationContext)
                                // The document type comes from fileIntent, either from the intent
                                // built in openFilePicker or from the one rebuilt in onCreate
                                // after recreation.
                                val type = fileIntent!!.getStringExtra("DOCTYPE")
                                enqueueUploads(type, mimeType, it)
                            }
                            .subscribe({}, {
                                Log.e(this::class.java.simpleName, "Could not read the picked file", it)
                                regDispatcher.errorToast.value = "Failed to read the picked file, please try again"
                            })

                }
                12375 -> {
                    // Reads the extras returned by CameraActivity. FILEPATH is cast to File, and
                    // the document type comes back in the result rather than from fileIntent.
                    val resultMime = data!!.getStringExtra("MIMETYPE")
                    val fileOrignal = data.getSerializableExtra("FILEPATH") as File
                    enqueueUploads(data.getStringExtra("DOCTYPE"), resultMime, fileOrignal)


                }
                12385 -> {
                    // The e-contract screen returned OK, so the event is tracked and the rental
                    // TOC email is sent, the same calls the eKYC email callback makes.
                    EnhancedTracking.trackEContract()
                    regDispatcher.sendRentalTOCEmail()

                }
                45634 -> {

                    // An OTP screen returned OK, so the dispatcher is told to refresh and pick up
                    // the verified email or phone.
                    fakeRefreshTrigger.accept(Unit)
                }
            }
        }
    }


    private fun enqueueUploads(type: String, mimeType: String, file: File) {
        // Reorders the arguments to the dispatcher's order: MIME type, file, then document type.
        regDispatcher.enqueueUploads(mimeType, file, type)
    }

    private fun previewImageInFullScreen(list: List<String>) {
        val intent = Intent(this, ImagePreviewActivity::class.java)
        // The cast makes putExtra take the ArrayList overload, so the list travels as an extra
        // under TYPE_IMAGE_PREVIEW_LIST.
        intent.putExtra("TYPE_IMAGE_PREVIEW_LIST", list as ArrayList<String>)
        startActivity(intent)

    }


    private fun showLockedDialog() {
        // The views are looked up after show(), because customView exists only once the dialog is
        // built. The lookups are null-safe, so a missing view leaves the dialog unchanged.
        val dialog = MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .customView(R.layout.lock_dialog, false)
                .show()
        val dissmissDialogButton = dialog.customView?.findViewById<Button>(R.id.dismissButton)
        dialog.customView?.findViewById<TextView>(R.id.dgTxtMsg)?.text = "This step will be unlocked after email and phone no verification"
        dissmissDialogButton?.setOnClickListener { dialog.dismiss() }
    }

    private fun showEmailSentDialog(email: String) {
        val dialog = MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .customView(R.layout.sent_email_dialog, false)
                .show()
        val dissmissDialogButton = dialog.customView?.findViewById<Button>(R.id.dismissButton)
        // Places the address received from tocEmailSent into the message text.
        dialog.customView?.findViewById<TextView>(R.id.dgTxtMsg)?.text = "A copy of subscription agreement has been mailed to $email."
        dissmissDialogButton?.setOnClickListener { dialog.dismiss() }
    }

    /**
     * Any call without isForeignUser counts as a business user, including one where both flags are
     * false. The tracking event, the visible label and the body text all follow that same flag.
     */
    private fun showInternationaOrBussineslUserDialog(isForeignUser: Boolean = false, isBusinessUser: Boolean = false) {
        val dialog = MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .customView(R.layout._dialog, false)
                .positiveText("OK")
                .show()
        if (isForeignUser){
            EnhancedTracking.trackForeignUser()
        }else{
            EnhancedTracking.trackBusinessUser()
        }

        if (isForeignUser) {
            dialog.customView?.findViewById<BrabevexTextView>(R.id.foreignUser)?.visibility = View.VISIBLE
        }else{
            dialog.customView?.findViewById<BrabevexTextView>(R.id.bussinessUser)?.visibility = View.VISIBLE
        }
        if (isForeignUser) {
            dialog.customView?.findViewById<BrabevexTextView>(R.id.bodyText)?.text = OnboardingConst.INSTANCE.internationalUserText
        }else{
            dialog.customView?.findViewById<BrabevexTextView>(R.id.bodyText)?.text = OnboardingConst.INSTANCE.bussinessUserText

        }



    }
}
