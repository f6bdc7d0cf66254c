/*
 * Drives a checkout screen: it loads the payment config through PaymentViewModel, builds a Groupie
 * list from it, runs the order-creation call that fits the action type before the gateway is used,
 * and handles the results of Razorpay and Dortarix payments. Each paymentInfo emission clears and
 * rebuilds the list in a fixed order: autopay card, summary item, the shared options Section, then
 * the know-how card. The event builders overwrite a set of shared analytics fields, and later
 * success, failure and retry events read whatever they were last set to. Razorpay successes are
 * confirmed with the server before the host is told, while Dortarix CHARGED results are reported
 * at once. Failures either go back to the server and finish, or open a retry sheet that reuses the
 * lastTransaction fields.
 */
package com.brabevex.vittie.ui.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.R
import com.brabevex.vittie.databinding.ActivityPaymentPmBinding
import com.brabevex.vittie.domain.PaymentUseCase
import com.brabevex.vittie.domain.model.bincheck.BinDataV2
import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem
import com.brabevex.vittie.domain.model.paymentconfig.DeviceParameters
import com.brabevex.vittie.domain.model.paymentconfig.EventAttributesItems
import com.brabevex.vittie.domain.model.paymentconfig.PaymentDetails
import com.brabevex.vittie.domain.model.paymentconfig.PaymentInfo
import com.brabevex.vittie.domain.util.AutopayPaymentMethod
import com.brabevex.vittie.domain.util.Constant
import com.brabevex.vittie.domain.util.DortarixHelper
import com.brabevex.vittie.domain.util.PaymentOptions
import com.brabevex.vittie.domain.util.RazorpayHelper
import com.brabevex.vittie.domain.util.RemoteConfigService
import com.brabevex.vittie.helper.EventHelper
import com.brabevex.vittie.network.PaymentService
import com.brabevex.vittie.network.datasource.PaymentNetworkDataSource
import com.brabevex.vittie.repository.PaymentRepositoryImpl
import com.brabevex.vittie.ui.bottomsheet.BottomSheetBreakup
import com.brabevex.vittie.ui.bottomsheet.BottomSheetPaymentFailure
import com.brabevex.vittie.ui.items.AutoPayCard
import com.brabevex.vittie.ui.items.AutoPayCardCompose
import com.brabevex.vittie.ui.items.AutopaySwitchListener
import com.brabevex.vittie.ui.items.KnowHowCardItem
import com.brabevex.vittie.ui.items.SavedPaymentOptionItem
import com.brabevex.vittie.ui.items.TopCollapsibleItem
import com.brabevex.vittie.ui.items.payment.CollapsibleItem
import com.brabevex.vittie.ui.items.payment.UpiOptionItem
import com.brabevex.vittie.ui.model.DortarixPaymentMethod
import com.brabevex.vittie.ui.model.PaymentInitiatedEvent
import com.brabevex.vittie.ui.model.RazorpayErrorResponse
import com.brabevex.vittie.ui.util.ThemeUtil
import com.brabevex.vittie.ui.util.Util
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.razorpay.PaymentResultListener
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.Section
import com.xwray.groupie.ViewHolder
import `in`.dortarix.hypersdk.data.DortarixResponseHandler
import `in`.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter
import `in`.dortarix.services.HyperServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The views, adapter, sections and retry fields are public because helper objects are built with
 * this activity passed in, such as PaymentOptionsHandler, RetryPaymentCallback, ExpansionCallback
 * and AutopaySwitchCallback.
 */
class PaymentActivity : AppCompatActivity() {

    /**
     * Each lateinit view below is assigned in onCreate after setContentView. Reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var paymentRecycler: RecyclerView
    lateinit var paymentWebView: WebView
    lateinit var paymentProgressFrame: FrameLayout
    lateinit var paymentProgress: ProgressBar
    lateinit var progress: ProgressBar
    lateinit var errorMessage: TextView
    lateinit var backImage: ImageView
    lateinit var composeView: ComposeView
    /**
     * The same layout is reached both through this binding (title, toolbar, back) and through the
     * findViewById fields above.
     */
    lateinit var binding: ActivityPaymentPmBinding

    /**
     * Retry state: the Razorpay retry reads the payload, event and key, and the Dortarix retry reads
     * the item and payload.
     */
    var lastTransactionEvent: PaymentInitiatedEvent? = null

    /**
     * A Razorpay retry starts only when this key, lastTransactionPayload and lastTransactionEvent
     * are all non-null.
     */
    var lastTransactionKey: String? = null
    var lastTransactionPayload: JSONObject? = null
    /**
     * The Dortarix retry path in showPaymentFailure builds a new HyperServices only when this item
     * is non-null.
     */
    var lastTransactionItem: DortarixPaymentMethod? = null
    /**
     * Holds the HyperServices made by the latest Dortarix retry. The previous instance is
     * terminated before it is replaced, and again in onDestroy, so this activity keeps at most
     * one.
     */
    private var retryServices: HyperServices? = null
    /**
     * Raised once for each confirmation started in handlePaymentSuccess. Each observer keeps the
     * number it was given and acts only while that number is still the latest. For example, after
     * two successes the observer holding 1 returns early and only the one holding 2 handles the
     * result.
     */
    private var razorpayConfirmAttempt = 0
    /**
     * Built in onCreate through PaymentViewModelFactory. The flow's LiveData and order calls all
     * go through it.
     */
    lateinit var viewModel: PaymentViewModel
    /**
     * Created once in onCreate. Each paymentInfo emission pushes the summary into it, and the
     * summary item's click shows it.
     */
    lateinit var breakupSheet: BottomSheetBreakup
    /**
     * Cleared and refilled on every paymentInfo emission, so items from an earlier emission do not
     * remain.
     */
    private val paymentAdapter = GroupAdapter<ViewHolder>()
    /**
     * This one Section instance is added after the summary item on every rebuild. Code holding
     * this activity can change its content without touching the other items.
     */
    val paymentOptionsSection = Section()
    var itemsList: MutableList<Item<ViewHolder>> = mutableListOf()
    var ipAddress: String? = null
    var advertisingId: String? = null
    var appSetId: String? = null
    /**
     * Passed as is to both CART_CHECKOUT order calls. It stays null until something assigns it.
     */
    var deviceParameters: DeviceParameters? = null
    /**
     * Assigned only from a bin check result whose hasError is false. Reading it before such a
     * result has arrived throws UninitializedPropertyAccessException.
     */
    lateinit var cardBinDataV2: BinDataV2
    lateinit var cardBinDataV2Autopay: BinDataV2

    /**
     * Read once, when the activity object is constructed. CART_CHECKOUT requires both cityId and
     * pinCode to be non-empty, and the tenant order sends -1 for a value that is not numeric.
     */
    val cityId = PaymentModule.cityId
    val pinCode = PaymentModule.pinCode
    /**
     * The fields from here to eventAttributes are shared analytics state. Every event builder
     * overwrites some of them, and the success, failure and retry events send the values last
     * written. tenantId also chooses the branch in callConditionalApis.
     */
    private var paymentGateway: String? = null
    private var tenantId: Int? = null
    private var city: String? = null
    private var optionSource: String? = null
    private var cardType: String? = null
    private var emiInterest: Double? = null
    private var emiTenure: Int? = null
    private var method: String? = null
    private var eventAttributes: List<EventAttributesItems>? = null

    var upiItem: UpiOptionItem? = null
    var savedPaymentOptionItem: SavedPaymentOptionItem? = null

    val collapsibleItems = ArrayList<CollapsibleItem>()

    // Razorpay result handling for payments started from the payment options
    val paymentCallback: PaymentResultListener = RetryPaymentCallback(this)

    // Keeps a single payment option expanded at a time
    val expansionCallback = ExpansionCallback(this)

    private var firebaseRemoteConfig: FirebaseRemoteConfig? = null

    /**
     * The status bar colour is set before super.onCreate. The window flags are then adjusted so
     * that the colour is drawn.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeUtil.setStatusBarColor(window)
        super.onCreate(savedInstanceState)
        // Android draws a window's status bar colour only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // set and FLAG_TRANSLUCENT_STATUS cleared, so both flags are set here.
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        // setContentView must run before the findViewById calls below; otherwise they return null
        // and the lateinit assignments fail.
        binding = ActivityPaymentPmBinding.inflate(layoutInflater)
        setContentView(binding.root)

        paymentRecycler = findViewById(R.id.paymentRecycler)
        paymentWebView = findViewById(R.id.paymentWebView)
        paymentProgressFrame = findViewById(R.id.paymentProgressFrame)
        paymentProgress = findViewById(R.id.paymentProgress)
        progress = findViewById(R.id.primaryProgress)
        errorMessage = findViewById(R.id.failureMessage)
        backImage = findViewById(R.id.back)
        composeView = findViewById(R.id.paymentComposeView)

        // The toolbar arrow always finishes the activity. The system back button is handled
        // differently when the WebView is showing.
        backImage.setOnClickListener { finish() }

        paymentRecycler.layoutManager = LinearLayoutManager(this)
        paymentRecycler.adapter = paymentAdapter

        ThemeUtil.decorateTextView(binding.title, ThemeUtil.TvProperty(false, true))
        ThemeUtil.setBackground1(binding.paymentToolbar)
        ThemeUtil.setBackground1(binding.paymentRecycler)
        ThemeUtil.setAppBarBackArrow(binding.back)
        ThemeUtil.setPaymentFailureTextColor(binding.failureMessage)
        ThemeUtil.setLoaderColor(progress)
        ThemeUtil.setLoaderColor(paymentProgress)

        // One sheet instance is reused for the life of the activity; only its summary is
        // refreshed.
        breakupSheet = BottomSheetBreakup()

        // Initialize ViewModel
        viewModel = ViewModelProvider(
            this,
            PaymentViewModelFactory(PaymentUseCase(PaymentRepositoryImpl(PaymentNetworkDataSource(PaymentService.create(applicationContext)))))
        )[PaymentViewModel::class.java]
        // Runs on the IO dispatcher inside lifecycleScope, so it is cancelled when the activity is
        // destroyed. Nothing here waits for it before requesting the data below or before the
        // order calls read deviceParameters.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                setupDeviceParameters()
            }
        }
        // If gePaymentId returns null, no request is made, the paymentInfo observer never fires
        // and the primary progress bar stays visible.
        PaymentModule.gePaymentId()?.let {
            viewModel.getData(it)
        }
        // Registering the observers after the request still works, because LiveData delivers its
        // latest value once the activity is started.
        setupListeners()

        // While the WebView is visible, back only steps back through its history. If it has no
        // history, the press does nothing and the activity stays open. Otherwise back finishes the
        // activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (paymentWebView.visibility == View.VISIBLE) {
                    if (paymentWebView.canGoBack()) {
                        paymentWebView.goBack()
                    }
                } else {
                    finish()
                }
            }
        })
    }

    /**
     * Builds a fresh PaymentOptionsHandler on every call and runs it in the manual-payment mode.
     */
    fun getPaymentOptions(info: PaymentInfo) = PaymentOptionsHandler(this, info).invoke(PaymentOptions.PAYMENT_OPTIONS)

    /**
     * Same as getPaymentOptions, but it runs the handler in the autopay mode.
     */
    fun getAutopayPaymentOptions(info: PaymentInfo) =
        PaymentOptionsHandler(this, info).invoke(PaymentOptions.AUTOPAY_PAYMENT_OPTIONS)

    /**
     * Connects the ViewModel's LiveData to the screen: payment info rebuilds the list, errors show
     * a toast, and successful bin checks fill the card fields.
     */
    private fun setupListeners() {
        viewModel.paymentInfo.observe(this) { info ->
            progress.visibility = View.GONE
            // The list is cleared first so that a second emission does not add a second set of
            // cards.
            paymentAdapter.clear()
            // Sets tenantId, city and eventAttributes before any payment event is built.
            // callConditionalApis depends on this tenantId later.
            sendPageLoadedEvent(info)

            // The server's autopay isSelected flag picks the starting option set. Anything other
            // than true, including null, starts with the manual options.
            if(info?.paymentDetails?.meta?.autopay?.isSelected  == true){
                viewModel.paymentOptionToDisplay.value = PaymentOptions.AUTOPAY_PAYMENT_OPTIONS
            }else{
                viewModel.paymentOptionToDisplay.value = PaymentOptions.PAYMENT_OPTIONS
            }

            // Eligible autopay shows at most one card. The remote variant
            // "variantA_renewals_autopay" with uiFlow "renewals" gets the switch card. Otherwise
            // uiFlow "newOrder" or "renewals" gets the Compose card, so "renewals" without the
            // variant falls to the Compose card. Any other uiFlow shows no card.
            if(info?.paymentDetails?.meta?.autopay?.isEligible == true){
                if(RemoteConfigService.getRenewalsAutopay() == "variantA_renewals_autopay" && info?.paymentDetails?.meta?.autopay?.uiFlow == "renewals"){
                    paymentAdapter.add(AutoPayCard(AutopaySwitchCallback(this)))
                    // Set through the class rather than the instance. The switch starts on only
                    // when the autopay options were chosen above.
                    AutoPayCard.isSwitchToggledOn = viewModel.paymentOptionToDisplay.value == PaymentOptions.AUTOPAY_PAYMENT_OPTIONS
                }else if(info?.paymentDetails?.meta?.autopay?.uiFlow == "newOrder" || info?.paymentDetails?.meta?.autopay?.uiFlow == "renewals" ){
                    // Know more opens the flow's autopay sheet, the pitch's switch turns autopay on,
                    // and its info icon opens the know-more sheet with switching to manual offered.
                    paymentAdapter.add(AutoPayCardCompose(
                        viewModel = viewModel,
                        info = info,
                        autoPayAcquisitionInfoOnKnowMoreClick = { flow -> flow?.let(AutopayFlowListener(info, this)) },
                        autoPayPitchOnSwitchClick = { flow -> flow?.let(AutopayFlowSwitchListener(this)) },
                        autoPayPitchOnInfoClick = AutopayInfoClickHandler(info, this)
                    ))
                }
            }

            // The summary item and breakup sheet appear only when paymentSummary is non-null.
            // Tapping the item shows the shared breakup sheet.
            info?.paymentSummary?.let {
                paymentAdapter.add(TopCollapsibleItem(it, info) { breakupSheet.show(supportFragmentManager, null) })
                breakupSheet.updateSummary(it)
            }
            // Added after the summary, so the options always appear below it.
            paymentAdapter.add(paymentOptionsSection)
            // Switches between option sets whenever paymentOptionToDisplay changes. The emitted
            // info is asserted non-null here, so a null emission would throw once an option value
            // arrives. A null option does nothing.
            viewModel.paymentOptionToDisplay.observe(this) { option ->
                when (option) {
                    PaymentOptions.PAYMENT_OPTIONS -> {
                        getPaymentOptions(info!!)
                    }

                    PaymentOptions.AUTOPAY_PAYMENT_OPTIONS -> {
                        getAutopayPaymentOptions(info!!)
                    }

                    null -> Unit
                }
            }

            (RemoteConfigService.getKnowHowData())?.imageUrl?.takeIf { it.isNotBlank() }?.let {
                // Added last, and only when remote config gives a non-blank image URL.
                paymentAdapter.add(KnowHowCardItem(it))
            }
        }

        // Hides the spinner for any error. The persistent failure text is shown only for the
        // config-fetch failure code, and is hidden for every other code.
        viewModel.errorMessage.observe(this) { error ->
            error?.let {
                progress.visibility = View.GONE
                errorMessage.visibility = if (it.code == Constant.FAILURE_CODE_CONFIG_FETCH) View.VISIBLE else View.GONE
                Toast.makeText(this, it.message, Toast.LENGTH_LONG).show()
                // Clearing the error stops LiveData from sending the same error again and
                // repeating the toast when the activity becomes active again.
                viewModel.resetError()
            }
        }

        // Only successful bin results replace the stored card data. An error result leaves the
        // earlier value, or none, in place.
        viewModel.cardBinCheck.observe(this) { binData ->
            if (binData?.hasError == false) {
                cardBinDataV2 = binData
            }
        }

        viewModel.cardBinCheckAutopay.observe(this) { binData ->
            if (binData?.hasError == false) {
                cardBinDataV2Autopay = binData
            }
        }
    }

    /**
     * Decides whether the gateway may be used, possibly creating an order first. It returns at
     * once if that is already allowed or if the action type is null or empty. A userActionId other
     * than -1 (null included) allows CART_CHECKOUT directly and rejects every other type with a
     * toast. For example, id 42 with CART_CHECKOUT proceeds with no order call, and id 7 with
     * RENEWAL_TRANSACTION shows the toast. Only id -1 reaches the per-type branches.
     */
    fun callConditionalApis(paymentDetails: PaymentDetails?, detailsItem: DetailsItem?) {
        if (viewModel.canProceedToPaymentGateway.value == true) return
        if (paymentDetails?.userActionType.isNullOrEmpty()) return
        if ((paymentDetails?.userActionId != -1) && paymentDetails?.userActionType == "CART_CHECKOUT") {
            viewModel.setCanProceedToPaymentGatewayTrue()
            return
        }
        if (paymentDetails?.userActionId != -1 && paymentDetails?.userActionType != "CART_CHECKOUT") {
            return showErrorToast("We are sorry but something is not right with your request")
        }
        when (paymentDetails?.userActionType) {
            "OUTSTANDING_SETTLEMENT" -> {
                viewModel.setCanProceedToPaymentGatewayTrue()
                return
            }

            "RENT_TO_PURCHASE_ORDER" -> {
                // A missing or -1 id, or an empty product list, shows the generic toast. A null
                // product list passes this check and is sent as null. Null entries are dropped
                // from the ids and products with filterNotNull.
                if (paymentDetails.id == null || paymentDetails.id == -1 || paymentDetails.meta?.payloadMeta?.products?.isEmpty() == true) return showErrorToast()
                toggleLoading(true)
                viewModel.createTtoOrder(
                    itemIds = paymentDetails.meta?.cartMeta?.queryParams?.itemIds?.filterNotNull(),
                    compositeItemIds = paymentDetails.meta?.cartMeta?.queryParams?.compositeItemIds?.filterNotNull(),
                    paymentId = paymentDetails.id,
                    products = paymentDetails.meta?.payloadMeta?.products?.filterNotNull(),
                    appliedCoupon = paymentDetails.meta?.payloadMeta?.appliedCoupon,
                ) {
                    // This lambda hides the loader and shows the generic toast.
                    toggleLoading(false)
                    showErrorToast()
                }
            }

            "RENEWAL_TRANSACTION" -> {
                // tenantId here is the value written by sendPageLoadedEvent or the latest event
                // builder, not a fresh read from PaymentModule.
                if (tenantId == Constant.TENANT_UNLMTD) {
                    if (paymentDetails.meta?.subscriptionPlanId == null) {
                        showErrorToast()
                        return
                    }

                    toggleLoading(true)
                    // City, pin code and city plan fall back to -1 when missing. The plan id is
                    // sent as its string form, so 15 becomes "15".
                    viewModel.createUnlmtdRenewalTransaction(
                        cityId = paymentDetails.meta?.cityId ?: -1,
                        pinCode = paymentDetails.meta?.pincode ?: -1,
                        cityPlanId = paymentDetails.meta?.cityPlanId ?: -1,
                        subscriptionPlanId = paymentDetails.meta?.subscriptionPlanId.toString(),
                    ) {
                        toggleLoading(false)
                        showErrorToast()
                    }
                } else {
                    // Same guard as the rent-to-purchase branch, but on meta.products. A null
                    // product list is sent as an empty list.
                    if (paymentDetails.id == null || paymentDetails.id == -1 || paymentDetails.meta?.products?.isEmpty() == true) return showErrorToast()
                    toggleLoading(true)
                    // instrumentType is "UPI" for UPI_AUTOPAY or UPI_INTENT_AUTOPAY, "CARD" for
                    // CARD_AUTOPAY, and null otherwise. instrumentProvider is "RAZORPAY" only for
                    // autopay payments.
                    viewModel.createRenewalTransaction(
                        paymentId = paymentDetails.id,
                        appliedCoupon = paymentDetails.meta?.appliedCoupon,
                        products = paymentDetails.meta?.products?.filterNotNull() ?: listOf(),
                        isAutopayPayment = PaymentModule.getIsAutopayPayment(),
                        instrumentType = if (detailsItem?.paymentMethod == AutopayPaymentMethod.UPI_AUTOPAY.value || detailsItem?.paymentMethod == AutopayPaymentMethod.UPI_INTENT_AUTOPAY.value) "UPI" else if (detailsItem?.paymentMethod == AutopayPaymentMethod.CARD_AUTOPAY.value) "CARD" else null,
                        instrumentProvider = if (PaymentModule.getIsAutopayPayment()) "RAZORPAY" else null,
                    ) {
                        toggleLoading(false)
                        showErrorToast()
                    }
                }
            }

            "CART_CHECKOUT" -> {
                if (tenantId == Constant.TENANT_UNLMTD) {
                    // On tenant 2 a missing or -1 plan id, or a missing city or pin code, returns
                    // without a toast, unlike the other branches. A city or pin that is not numeric
                    // is sent as -1.
                    if ((paymentDetails.meta?.cityPlanId ?: -1) == -1 || cityId.isNullOrEmpty() || pinCode.isNullOrEmpty()) return
                    toggleLoading(true)
                    // The guard above has already rejected a null or -1 cityPlanId, so the
                    // assertion below holds. A missing payment id is sent as 0.
                    viewModel.createUnlmtdOrder(
                        paymentId = paymentDetails.id ?: 0,
                        cityId = cityId?.toIntOrNull() ?: -1,
                        pinCode = pinCode?.toIntOrNull() ?: -1,
                        cityPlanId = paymentDetails.meta?.cityPlanId!!,
                        deviceParameters = deviceParameters
                    ) {
                        toggleLoading(false)
                        showErrorToast()
                    }
                } else {
                    // Needs a cartId that is neither null nor -1, plus a non-empty city and pin
                    // code. Otherwise it shows the generic toast with no call made.
                    if (paymentDetails.meta?.cartId == null || paymentDetails.meta?.cartId == -1 || cityId.isNullOrEmpty() || pinCode.isNullOrEmpty()) return showErrorToast()
                    toggleLoading(true)
                    // The two calls differ only in the instrument fields. The manual branch sends
                    // both as null, even when detailsItem names an autopay method.
                    if (PaymentModule.getIsAutopayPayment()) {
                        viewModel.createCheckoutOrder(
                            cartId = paymentDetails.meta?.cartId?.toString() ?: "0",
                            cityId = cityId,
                            pinCode = pinCode,
                            isAutopayPayment = PaymentModule.getIsAutopayPayment(),
                            instrumentType = if (detailsItem?.paymentMethod == AutopayPaymentMethod.UPI_AUTOPAY.value || detailsItem?.paymentMethod == AutopayPaymentMethod.UPI_INTENT_AUTOPAY.value) "UPI" else if (detailsItem?.paymentMethod == AutopayPaymentMethod.CARD_AUTOPAY.value) "CARD" else null,
                            instrumentProvider = if (PaymentModule.getIsAutopayPayment()) "RAZORPAY" else null,
                            deviceParameters = deviceParameters
                        ) {
                            toggleLoading(false)
                            showErrorToast()
                        }
                    } else {
                        viewModel.createCheckoutOrder(
                            cartId = paymentDetails.meta?.cartId?.toString() ?: "0",
                            cityId = cityId,
                            pinCode = pinCode,
                            isAutopayPayment = PaymentModule.getIsAutopayPayment(),
                            instrumentType = null,
                            instrumentProvider = null,
                            deviceParameters = deviceParameters
                        ) {
                            toggleLoading(false)
                            showErrorToast()
                        }
                    }
                    return
                }
            }

            else -> {
                // Any other action type with userActionId -1 goes straight to the gateway.
                viewModel.setCanProceedToPaymentGatewayTrue()
                return
            }
        }
    }

    /**
     * Like the other send methods, this overwrites the shared analytics fields, clears card and
     * EMI values, and sends a payment-initiated event at once. Later success or failure events
     * reuse these values.
     */
    fun sendDortarixSavedUPIPaymentInitiatedEvent(
        info: PaymentInfo?,
        pMethod: String?,
        pGateway: String?,
        pOptionSource: String?,
    ) {
        tenantId = PaymentModule.tenantId
        // Kotlin's toString on a null value gives the text "null", so a missing info or
        // billingCity is sent as the city "null".
        city = info?.paymentDetails?.billingCity.toString()
        optionSource = pOptionSource
        method = pMethod
        cardType = null
        emiTenure = null
        emiInterest = null
        paymentGateway = pGateway
        eventAttributes = info?.paymentSummary?.eventAttributes
        EventHelper.paymentInitiatedEvent(
            PaymentInitiatedEvent(
                tenantId = tenantId,
                city = city,
                cardType = cardType,
                optionSource = optionSource,
                emiTenure = emiTenure,
                emiInterest = emiInterest,
                methodType = method,
                paymentGateway = paymentGateway,
                amount = info?.paymentDetails?.amount,
                userActionType = info?.paymentDetails?.userActionType,
                eventAttributes = eventAttributes,
            )
        )
    }

    /**
     * A short toast with the generic message unless a message is passed.
     */
    private fun showErrorToast(message: String = "Something went wrong!") {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * optionSource is cleared, and the card type comes from the caller.
     */
    fun sendDortarixSavedCardPaymentInitiatedEvent(
        info: PaymentInfo?,
        pMethod: String?,
        pGateway: String?,
        type: String?,
    ) {
        tenantId = PaymentModule.tenantId
        city = info?.paymentDetails?.billingCity.toString()
        optionSource = null
        method = pMethod
        cardType = type
        emiTenure = null
        emiInterest = null
        paymentGateway = pGateway
        eventAttributes = info?.paymentSummary?.eventAttributes
        EventHelper.paymentInitiatedEvent(
            PaymentInitiatedEvent(
                tenantId = tenantId,
                city = city,
                cardType = cardType,
                optionSource = optionSource,
                emiTenure = emiTenure,
                emiInterest = emiInterest,
                methodType = method,
                paymentGateway = paymentGateway,
                amount = info?.paymentDetails?.amount,
                userActionType = info?.paymentDetails?.userActionType,
                eventAttributes = eventAttributes,
            )
        )
    }

    /**
     * The selected pay-later gateway code is recorded as the option source.
     */
    fun sendDortarixPayLaterPaymentInitiatedEvent(
        info: PaymentInfo?,
        pGateway: String?,
        pMethod: String?,
        selectedGatewayCode: String?,
    ) {
        tenantId = PaymentModule.tenantId
        city = info?.paymentDetails?.billingCity.toString()
        optionSource = selectedGatewayCode
        method = pMethod
        cardType = null
        emiTenure = null
        emiInterest = null
        paymentGateway = pGateway
        eventAttributes = info?.paymentSummary?.eventAttributes
        EventHelper.paymentInitiatedEvent(
            PaymentInitiatedEvent(
                tenantId = tenantId,
                city = city,
                cardType = cardType,
                optionSource = optionSource,
                emiTenure = emiTenure,
                emiInterest = emiInterest,
                methodType = method,
                paymentGateway = paymentGateway,
                amount = info?.paymentDetails?.amount,
                userActionType = info?.paymentDetails?.userActionType,
                eventAttributes = eventAttributes,
            )
        )
    }

    /**
     * Same shape as the saved-UPI event, with the option source passed in by the caller.
     */
    fun sendDortarixUPIInitiaitedEventObject(
        info: PaymentInfo?,
        pGateway: String?,
        pMethod: String?,
        pOptionSource: String?,
    ) {
        tenantId = PaymentModule.tenantId
        city = info?.paymentDetails?.billingCity.toString()
        optionSource = pOptionSource
        method = pMethod
        cardType = null
        emiInterest = null
        emiTenure = null
        paymentGateway = pGateway
        eventAttributes = info?.paymentSummary?.eventAttributes
        EventHelper.paymentInitiatedEvent(
            PaymentInitiatedEvent(
                tenantId = tenantId,
                city = city,
                cardType = cardType,
                optionSource = optionSource,
                emiTenure = emiTenure,
                emiInterest = emiInterest,
                methodType = method,
                paymentGateway = paymentGateway,
                amount = info?.paymentDetails?.amount,
                userActionType = info?.paymentDetails?.userActionType,
                eventAttributes = eventAttributes,
            )
        )
    }

    /**
     * emiTenure is not reset here, so the tenure left by an earlier event is sent with this one.
     */
    fun sendDortarixNetbankingInitiaitedEvent(
        info: PaymentInfo?,
        pGateway: String?,
        pMethod: String?,
        selectedBankCode: String?,
    ) {
        tenantId = PaymentModule.tenantId
        city = info?.paymentDetails?.billingCity.toString()
        optionSource = selectedBankCode
        method = pMethod
        cardType = null
        emiInterest = null
        paymentGateway = pGateway
        eventAttributes = info?.paymentSummary?.eventAttributes
        EventHelper.paymentInitiatedEvent(
            PaymentInitiatedEvent(
                tenantId = tenantId,
                city = city,
                cardType = cardType,
                optionSource = optionSource,
                emiTenure = emiTenure,
                emiInterest = emiInterest,
                methodType = method,
                paymentGateway = paymentGateway,
                amount = info?.paymentDetails?.amount,
                userActionType = info?.paymentDetails?.userActionType,
                eventAttributes = eventAttributes,
            )
        )
    }

    /**
     * The wallet code is recorded as the option source.
     */
    fun sendDortarixWalletPaymentInitiatedEvent(
        info: PaymentInfo?,
        pGateway: String?,
        pMethod: String?,
        selectedWalletCode: String?,
    ) {
        tenantId = PaymentModule.tenantId
        city = info?.paymentDetails?.billingCity.toString()
        method = pMethod
        cardType = null
        emiTenure = null
        emiInterest = null
        paymentGateway = pGateway
        optionSource = selectedWalletCode
        eventAttributes = info?.paymentSummary?.eventAttributes
        EventHelper.paymentInitiatedEvent(
            PaymentInitiatedEvent(
                tenantId = tenantId,
                city = city,
                cardType = cardType,
                optionSource = optionSource,
                emiTenure = emiTenure,
                emiInterest = emiInterest,
                methodType = method,
                paymentGateway = paymentGateway,
                amount = info?.paymentDetails?.amount,
                userActionType = info?.paymentDetails?.userActionType,
                eventAttributes = eventAttributes,
            )
        )
    }

    /**
     * Builds the event without sending it. The caller keeps or sends it. The gateway comes from
     * the last entry in details whose paymentMethod matches method, ignoring case. If none match,
     * the previous paymentGateway stays. optionSource is not set, so an earlier value carries
     * over. details is asserted non-null.
     */
    fun getUPIIntentPaymentInitiaitedEventObject(
        info: PaymentInfo,
        severity: String?,
        razorpayUpiIntentObj: JSONObject,
    ): PaymentInitiatedEvent {
        tenantId = PaymentModule.tenantId
        city = info.paymentDetails?.billingCity.toString()
        method = razorpayUpiIntentObj.optString("method")
        cardType = null
        emiInterest = null
        emiTenure = null
        eventAttributes = info.paymentSummary?.eventAttributes
        info.details!!.forEach { detail ->
            if (detail?.paymentMethod.equals(method, ignoreCase = true)) {
                paymentGateway = detail?.paymentGateway?.gateway
            }
        }
        return PaymentInitiatedEvent(
            tenantId = tenantId,
            city = city,
            cardType = cardType,
            optionSource = optionSource,
            emiTenure = emiTenure,
            emiInterest = emiInterest,
            methodType = method,
            paymentGateway = paymentGateway,
            amount = info.paymentDetails?.amount,
            userActionType = info.paymentDetails?.userActionType,
            eventAttributes = eventAttributes,
            severity = severity,
            isAutopayPayment = PaymentModule.getIsAutopayPayment(),
        )
    }

    /**
     * optString returns an empty string for a missing key, so a payload without "provider" records
     * "" as the option source.
     */
    fun getPayLaterPaymentInitiatedObject(
        info: PaymentInfo,
        razorpayPaylaterObj: JSONObject,
    ): PaymentInitiatedEvent {
        tenantId = PaymentModule.tenantId
        city = info.paymentDetails?.billingCity.toString()
        optionSource = razorpayPaylaterObj.optString("provider")
        method = razorpayPaylaterObj.optString("method")
        cardType = null
        emiTenure = null
        emiInterest = null
        eventAttributes = info.paymentSummary?.eventAttributes
        info.details!!.forEach { detail ->
            if (detail?.paymentMethod.equals(method, ignoreCase = true)) {
                paymentGateway = detail?.paymentGateway?.gateway
            }
        }
        return PaymentInitiatedEvent(
            tenantId = tenantId,
            city = city,
            cardType = cardType,
            optionSource = optionSource,
            emiTenure = emiTenure,
            emiInterest = emiInterest,
            methodType = method,
            paymentGateway = paymentGateway,
            amount = info.paymentDetails?.amount,
            userActionType = info.paymentDetails?.userActionType,
            eventAttributes = eventAttributes,
            isAutopayPayment = PaymentModule.getIsAutopayPayment(),
        )
    }

    /**
     * The option source is the part of the VPA after the first "@". For example, "abc@xyz" gives
     * "xyz". A VPA without "@", or a missing one, gives a single-element split, so the value is
     * null.
     */
    fun getUPIInitiaitedEventObject(
        info: PaymentInfo,
        severity: String?,
        razorpayUpiObj: JSONObject,
    ): PaymentInitiatedEvent {
        tenantId = PaymentModule.tenantId
        city = info.paymentDetails?.billingCity.toString()
        optionSource = razorpayUpiObj.optString("vpa").split("@").getOrNull(1)
        method = razorpayUpiObj.optString("method")
        cardType = null
        emiInterest = null
        emiTenure = null
        eventAttributes = info.paymentSummary?.eventAttributes
        info.details!!.forEach { detail ->
            if (detail?.paymentMethod.equals(method, ignoreCase = true)) {
                paymentGateway = detail?.paymentGateway?.gateway
            }
        }
        return PaymentInitiatedEvent(
            tenantId = tenantId,
            city = city,
            cardType = cardType,
            optionSource = optionSource,
            emiTenure = emiTenure,
            emiInterest = emiInterest,
            methodType = method,
            paymentGateway = paymentGateway,
            amount = info.paymentDetails?.amount,
            userActionType = info.paymentDetails?.userActionType,
            eventAttributes = eventAttributes,
            severity = severity,
            isAutopayPayment = PaymentModule.getIsAutopayPayment(),
        )
    }

    /**
     * The bank code becomes the option source. emiTenure is left from earlier events.
     */
    fun getNetbankingInitiaitedEventObject(
        info: PaymentInfo,
        severity: String?,
        razorpayNetbankingObj: JSONObject,
    ): PaymentInitiatedEvent {
        tenantId = PaymentModule.tenantId
        city = info.paymentDetails?.billingCity.toString()
        optionSource = razorpayNetbankingObj.optString("bank")
        method = razorpayNetbankingObj.optString("method")
        cardType = null
        emiInterest = null
        eventAttributes = info.paymentSummary?.eventAttributes
        info.details!!.forEach { detail ->
            if (detail?.paymentMethod.equals(method, ignoreCase = true)) {
                paymentGateway = detail?.paymentGateway?.gateway
            }
        }
        return PaymentInitiatedEvent(
            tenantId = tenantId,
            city = city,
            cardType = cardType,
            optionSource = optionSource,
            emiTenure = emiTenure,
            emiInterest = emiInterest,
            methodType = method,
            paymentGateway = paymentGateway,
            amount = info.paymentDetails?.amount,
            userActionType = info.paymentDetails?.userActionType,
            eventAttributes = eventAttributes,
            severity = severity,
            isAutopayPayment = PaymentModule.getIsAutopayPayment(),
        )
    }

    /**
     * Bank code and card type come from the bin check data passed in. emiTenure is left from
     * earlier events and is sent unchanged.
     */
    fun getCardPaymentInitiaitedEventObject(
        info: PaymentInfo,
        severity: String?,
        razorpayCardObj: JSONObject,
        cardDetails: BinDataV2,
    ): PaymentInitiatedEvent {
        tenantId = PaymentModule.tenantId
        city = info.paymentDetails?.billingCity.toString()
        optionSource = cardDetails.bankCode
        cardType = cardDetails.type
        emiInterest = null
        method = razorpayCardObj.optString("method")
        eventAttributes = info.paymentSummary?.eventAttributes
        info.details!!.forEach { detail ->
            if (detail?.paymentMethod.equals(method, ignoreCase = true)) {
                paymentGateway = detail?.paymentGateway?.gateway
            }
        }
        return PaymentInitiatedEvent(
            tenantId = tenantId,
            city = city,
            cardType = cardType,
            optionSource = optionSource,
            emiTenure = emiTenure,
            emiInterest = emiInterest,
            methodType = method,
            paymentGateway = paymentGateway,
            amount = info.paymentDetails?.amount,
            userActionType = info.paymentDetails?.userActionType,
            eventAttributes = eventAttributes,
            severity = severity,
            isAutopayPayment = PaymentModule.getIsAutopayPayment(),
        )
    }

    /**
     * optionSource is not assigned, so the wallet event carries whatever an earlier event left.
     */
    fun getWalletPaymentInitiaitedEventObject(
        info: PaymentInfo,
        razorpayWalletObj: JSONObject,
    ): PaymentInitiatedEvent {
        tenantId = PaymentModule.tenantId
        city = info.paymentDetails?.billingCity.toString()
        method = razorpayWalletObj.optString("method")
        cardType = null
        emiTenure = null
        emiInterest = null
        eventAttributes = info.paymentSummary?.eventAttributes
        info.details!!.forEach { detail ->
            if (detail?.paymentMethod.equals(method, ignoreCase = true)) {
                paymentGateway = detail?.paymentGateway?.gateway
            }
        }
        return PaymentInitiatedEvent(
            tenantId = tenantId,
            city = city,
            cardType = cardType,
            optionSource = optionSource,
            emiTenure = emiTenure,
            emiInterest = emiInterest,
            methodType = method,
            paymentGateway = paymentGateway,
            amount = info.paymentDetails?.amount,
            userActionType = info.paymentDetails?.userActionType,
            eventAttributes = eventAttributes,
            isAutopayPayment = PaymentModule.getIsAutopayPayment(),
        )
    }

    /**
     * info?.details!! throws NullPointerException when info or its details are null. Past that
     * point the compiler treats info as non-null, which is why the constructor reads info without
     * a safe call.
     */
    fun getSavedCardPaymentInitiatedEventObject(
        info: PaymentInfo?,
        razorpaySavedCardObj: JSONObject,
        type: String?,
    ): PaymentInitiatedEvent {
        tenantId = PaymentModule.tenantId
        city = info?.paymentDetails?.billingCity.toString()
        optionSource = razorpaySavedCardObj.optString("bankCode")
        method = razorpaySavedCardObj.optString("method")
        cardType = type
        emiTenure = null
        emiInterest = null
        eventAttributes = info?.paymentSummary?.eventAttributes
        info?.details!!.forEach { detail ->
            if (detail?.paymentMethod.equals(method, ignoreCase = true)) {
                paymentGateway = detail?.paymentGateway?.gateway
            }
        }
        return PaymentInitiatedEvent(
            tenantId = tenantId,
            city = city,
            cardType = cardType,
            optionSource = optionSource,
            emiTenure = emiTenure,
            emiInterest = emiInterest,
            methodType = method,
            paymentGateway = paymentGateway,
            amount = info.paymentDetails?.amount,
            userActionType = info.paymentDetails?.userActionType,
            eventAttributes = eventAttributes,
            isAutopayPayment = PaymentModule.getIsAutopayPayment(),
        )
    }

    /**
     * Same VPA parsing as getUPIInitiaitedEventObject, with the same null-info behaviour as the
     * saved-card builder.
     */
    fun getSavedUPIPaymentInitiatedEventObject(
        info: PaymentInfo?,
        severity: String?,
        razorpayUpiObj: JSONObject,
    ): PaymentInitiatedEvent {
        tenantId = PaymentModule.tenantId
        city = info?.paymentDetails?.billingCity.toString()
        optionSource = razorpayUpiObj.optString("vpa").split("@").getOrNull(1)
        method = razorpayUpiObj.optString("method")
        cardType = null
        emiTenure = null
        emiInterest = null
        eventAttributes = info?.paymentSummary?.eventAttributes
        info?.details!!.forEach { detail ->
            if (detail?.paymentMethod.equals(method, ignoreCase = true)) {
                paymentGateway = detail?.paymentGateway?.gateway
            }
        }
        return PaymentInitiatedEvent(
            tenantId = tenantId,
            city = city,
            cardType = cardType,
            optionSource = optionSource,
            emiTenure = emiTenure,
            emiInterest = emiInterest,
            methodType = method,
            paymentGateway = paymentGateway,
            amount = info.paymentDetails?.amount,
            userActionType = info.paymentDetails?.userActionType,
            eventAttributes = eventAttributes,
            severity = severity,
            isAutopayPayment = PaymentModule.getIsAutopayPayment(),
        )
    }

    /**
     * Updates tenantId, city and eventAttributes for later events. The page-loaded event is sent
     * only when PaymentModule gives a non-null tenantId.
     */
    private fun sendPageLoadedEvent(info: PaymentInfo?) {
        tenantId = PaymentModule.tenantId
        city = info?.paymentDetails?.billingCity.toString()
        eventAttributes = info?.paymentSummary?.eventAttributes
        tenantId?.let {
            EventHelper.paymentSummaryPageLoadedEvent(
                tenantId = it,
                city = city,
                amount = info?.paymentDetails?.amount,
                flow = info?.paymentDetails?.userActionType,
                eventAttributes = eventAttributes,
            )
        }
    }

    /**
     * When PaymentModule flags an EMI card payment, the analytics fields are reloaded from it
     * first. The sheet, its two button events and the failure-page event then all report the same
     * values.
     */
    private fun showPaymentFailure(
        message: String,
        shouldShowRetry: Boolean,
        isRazorpayFailure: Boolean,
    ) {
        if (PaymentModule.isemiCardPaymentEvent()) {
            cardType = PaymentModule.getCardType()
            optionSource = PaymentModule.getOptionSource()
            emiTenure = PaymentModule.getEmiTenure()
            emiInterest = PaymentModule.getEmiInterest()
            method = PaymentModule.getmethod()
            paymentGateway = PaymentModule.getpaymentGateway()
        }
        val paymentFailurePopup = BottomSheetPaymentFailure(message, shouldShowRetry,
            object : BottomSheetPaymentFailure.FailureClickListener {
                override fun onRetryClick(popup: BottomSheetPaymentFailure) {
                    EventHelper.paymentFailureActionEvent(
                        tenantId = tenantId,
                        city = city,
                        cardType = cardType,
                        optionSource = optionSource,
                        emiTenure = emiTenure,
                        emiInterest = emiInterest,
                        method = method,
                        paymentGateway = paymentGateway,
                        actionTaken = "retry",
                        amount = viewModel.paymentInfo.value?.paymentDetails?.amount,
                        flow = viewModel.paymentInfo.value?.paymentDetails?.userActionType,
                        eventAttributes = this@PaymentActivity.eventAttributes,
                    )
                    // The sheet is dismissed before either retry path starts.
                    popup.dismiss()
                    // isRazorpayFailure false marks a Dortarix attempt. Retry needs
                    // lastTransactionItem: it creates a fresh Dortarix order from the shortlink,
                    // then initiates and processes the stored payload.
                    if (!isRazorpayFailure) {
                        toggleLoading(true)
                        if (lastTransactionItem != null) {
                            // Any HyperServices left by an earlier retry is terminated before the
                            // new one, which is attached to the activity's content view, replaces
                            // it.
                            retryServices?.terminate()
                            val services = HyperServices(this@PaymentActivity,
                                (this@PaymentActivity).findViewById<ViewGroup>(android.R.id.content))
                            retryServices = services
                            // shortlink is asserted non-null, so a config without one throws here.
                            viewModel.createDortarixOrder(viewModel.paymentInfo.value?.paymentDetails?.shortlink!!,
                                "",
                                true)
                            // The observer acts on the first value it receives, which is the
                            // current value if dortarixOrder already holds one. It then initiates
                            // with the stored item, processes the stored payload, and removes this
                            // activity's observers of dortarixOrder so it runs only once.
                            viewModel.dortarixOrder.observe(this@PaymentActivity) { order ->
                                services.initiate(DortarixHelper.getInitiatePayload(
                                    lastTransactionItem!!), object : HyperPaymentsCallbackAdapter() {
                                    override fun onEvent(data: JSONObject, handler: DortarixResponseHandler) {
                                        handleDortarixResponse(data, handler)
                                    }
                                })
                                services.process(lastTransactionPayload!!)
                                viewModel.dortarixOrder.removeObservers(this@PaymentActivity)
                            }
                        }
                    } else if (lastTransactionPayload != null && lastTransactionEvent != null && lastTransactionKey != null) {
                        // The retry callback sends results straight to handlePaymentSuccess and
                        // handlePaymentFailure. A null error response becomes "".
                        val callback = object : PaymentResultListener {
                            override fun onPaymentSuccess(razorpayPaymentId: String?) {
                                handlePaymentSuccess(razorpayPaymentId)
                            }

                            override fun onPaymentError(code: Int, response: String?) {
                                handlePaymentFailure(response ?: "")
                            }
                        }
                        // The presence of the "upi_app_package_name" key in the stored payload
                        // decides between the UPI launcher and the standard Razorpay launcher.
                        if (lastTransactionPayload?.has("upi_app_package_name") == true) {
                            RazorpayHelper.startRazorPayUpiPayment(
                                context = this@PaymentActivity,
                                webView = paymentWebView!!,
                                payload = lastTransactionPayload!!,
                                key = lastTransactionKey ?: "",
                                listener = callback,
                                paymentInitiatedEvent = lastTransactionEvent!!
                            )
                        } else {
                            RazorpayHelper.startRazorPayPayment(
                                context = this@PaymentActivity,
                                webView = paymentWebView!!,
                                payload = lastTransactionPayload!!,
                                key = lastTransactionKey!!,
                                listener = callback,
                                paymentInitiatedEvent = lastTransactionEvent!!
                            )
                        }
                    }
                }

                // Records the "tryanother" action and closes the sheet, leaving the options list
                // for another choice.
                override fun onOtherOptionClick(popup: BottomSheetPaymentFailure) {
                    EventHelper.paymentFailureActionEvent(
                        tenantId = tenantId,
                        city = city,
                        cardType = cardType,
                        optionSource = optionSource,
                        emiTenure = emiTenure,
                        emiInterest = emiInterest,
                        method = method,
                        paymentGateway = paymentGateway,
                        actionTaken = "tryanother",
                        amount = viewModel.paymentInfo.value?.paymentDetails?.amount,
                        flow = viewModel.paymentInfo.value?.paymentDetails?.userActionType,
                        eventAttributes = this@PaymentActivity.eventAttributes,
                    )
                    popup.dismiss()
                }
            })
        // The failure-page event is sent after the sheet is shown, with the same shared analytics
        // values.
        paymentFailurePopup.show(supportFragmentManager, null)
        EventHelper.paymentFailurePageLoadedEvent(
            PaymentInitiatedEvent(
                tenantId = tenantId,
                city = city,
                cardType = cardType,
                optionSource = optionSource,
                emiTenure = emiTenure,
                emiInterest = emiInterest,
                methodType = method,
                paymentGateway = paymentGateway,
                amount = viewModel.paymentInfo.value?.paymentDetails?.amount,
                userActionType = viewModel.paymentInfo.value?.paymentDetails?.userActionType,
                isAutopayPayment = PaymentModule.getIsAutopayPayment(),
                eventAttributes = eventAttributes
            )
        )
    }

    /**
     * Handles only results for the EMI request code with RESULT_OK. Other codes and cancelled
     * results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Constant.EMI_PAYMENT_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                val isPaymentSuccess = data?.getBooleanExtra("success", false) ?: false
                val isCheckoutOrderSuccess =
                    data?.getBooleanExtra("create-checkout-order-success", false) ?: false
                // A successful checkout order from the EMI screen allows the gateway whether or
                // not the payment itself succeeded.
                if (isCheckoutOrderSuccess) {
                    viewModel.setCanProceedToPaymentGatewayTrue()
                }
                if (isPaymentSuccess) {
                    // The returned id is used both as the message and as the order id, and goes
                    // through Razorpay server confirmation.
                    val message = data?.getStringExtra("id") ?: ""
                    handlePaymentSuccess(
                        message = message,
                        isRazorpayPayment = true,
                        razorpayOrderId = message
                    )
                } else {
                    // EMI failures open the failure sheet without a retry button.
                    val message = data?.getStringExtra("id") ?: ""
                    handlePaymentFailure(
                        message = message,
                        shouldShowRetry = false,
                    )
                }
            }
        }
    }

    /**
     * isRazorpayPayment defaults to true, so Razorpay callbacks always confirm with the server
     * before reporting success. A Dortarix CHARGED result passes false and is reported at once.
     */
    internal fun handlePaymentSuccess(
        message: String?,
        isRazorpayPayment: Boolean = true,
        razorpayOrderId: String = "",
    ) {
        // Same EMI reload as in showPaymentFailure, so the success event carries the EMI card
        // values.
        if (PaymentModule.isemiCardPaymentEvent()) {
            cardType = PaymentModule.getCardType()
            optionSource = PaymentModule.getOptionSource()
            emiTenure = PaymentModule.getEmiTenure()
            emiInterest = PaymentModule.getEmiInterest()
            method = PaymentModule.getmethod()
            paymentGateway = PaymentModule.getpaymentGateway()
        }
        // The success event is sent before server confirmation, so it is recorded even if
        // confirmation later fails.
        EventHelper.paymentSuccessEvent(
            tenantId = tenantId,
            city = city,
            cardType = cardType,
            optionSource = optionSource,
            emiTenure = emiTenure,
            emiInterest = emiInterest,
            method = method,
            paymentGateway = paymentGateway,
            amount = viewModel.paymentInfo.value?.paymentDetails?.amount,
            flow = viewModel.paymentInfo.value?.paymentDetails?.userActionType,
            eventAttributes = eventAttributes,
        )
        // The WebView and list are hidden for both paths. The Razorpay failure branch below shows
        // the list again.
        paymentWebView.visibility = View.GONE
        paymentRecycler.visibility = View.GONE
        composeView.visibility = View.GONE
        if (isRazorpayPayment) {
            progress.visibility = View.VISIBLE
            if(PaymentModule.getIsAutopayPayment()){
                // staleResult holds the value LiveData already had before this request. Observing
                // sends that value at once, and the identity check skips it. For example, if
                // result R1 is left from an earlier attempt, the new observer ignores R1 and
                // handles the next result R2. Observers from older attempts fail the attempt
                // check.
                val attempt = ++razorpayConfirmAttempt
                val staleResult = viewModel.razorpayPostAutopayPayment.value
                viewModel.razorpayPostAutopayPayment.observe(this) { razorpayPostPayment ->
                    if (attempt != razorpayConfirmAttempt || (staleResult != null && razorpayPostPayment === staleResult)) return@observe
                    // A confirmed payment reports success with the Razorpay id and payment id,
                    // then finishes. Otherwise the failure path runs and the list and Compose
                    // views are shown again.
                    if (razorpayPostPayment?.paymentSuccess == true) {
                        PaymentModule.sendSuccess(
                            message ?: "",
                            PaymentModule.gePaymentId() ?: ""
                        )
                        finish()
                    } else {
                        handlePaymentFailure(
                            message = "Payment confirmation failed from Razorpay"
                        )
                        paymentRecycler.visibility = View.VISIBLE
                        composeView.visibility = View.VISIBLE
                    }
                    progress.visibility = View.GONE

                }
                // The request is made after the observer is registered, so its result is not
                // missed.
                viewModel.confirmRazorpayAutopayPayment(
                    razorpayPaymentId = message ?: "",
                    paymentId = PaymentModule.gePaymentId() ?: "",
                    status = "CAPTURED",
                )
            }else{
                // Same as the autopay branch, but it uses razorpayPostPayment and
                // confirmRazorpayPayment, which takes no status argument.
                val attempt = ++razorpayConfirmAttempt
                val staleResult = viewModel.razorpayPostPayment.value
                viewModel.razorpayPostPayment.observe(this) { razorpayPostPayment ->
                    if (attempt != razorpayConfirmAttempt || (staleResult != null && razorpayPostPayment === staleResult)) return@observe
                    if (razorpayPostPayment?.paymentSuccess == true) {
                        PaymentModule.sendSuccess(
                            message ?: "",
                            PaymentModule.gePaymentId() ?: ""
                        )
                        finish()
                    } else {
                        handlePaymentFailure(
                            message = "Payment confirmation failed from Razorpay"
                        )
                        paymentRecycler.visibility = View.VISIBLE
                        composeView.visibility = View.VISIBLE
                    }
                    progress.visibility = View.GONE
                }
                viewModel.confirmRazorpayPayment(
                    razorpayPaymentId = message ?: "",
                    paymentId = PaymentModule.gePaymentId() ?: "",
                )
            }
        } else {
            // Non-Razorpay successes, such as Dortarix CHARGED, report to the host and finish with
            // no server check.
            PaymentModule.sendSuccess(message ?: "", PaymentModule.gePaymentId() ?: "")
            finish()
        }
    }

    /**
     * Always reports the failure to PaymentModule first. A Razorpay failure on RENEWAL_TRANSACTION
     * or RENT_TO_PURCHASE_ORDER is then sent to the server as FAILED and the activity finishes,
     * with no retry sheet. Every other case, such as a Razorpay failure on CART_CHECKOUT or any
     * Dortarix failure, opens the sheet.
     */
    fun handlePaymentFailure(
        message: String,
        shouldShowRetry: Boolean = true,
        isRazorpayFailure: Boolean = true,
    ) {
        PaymentModule.sendFailure(message, PaymentModule.gePaymentId() ?: "")
        if (isRazorpayFailure && (viewModel.paymentInfo.value?.paymentDetails?.userActionType == "RENEWAL_TRANSACTION" || viewModel.paymentInfo.value?.paymentDetails?.userActionType == "RENT_TO_PURCHASE_ORDER")) {
            if (PaymentModule.getIsAutopayPayment()) {
                viewModel.confirmRazorpayAutopayPayment(
                    razorpayPaymentId = try {
                        // Gson returns null for an empty string, so an empty message sends "".
                        // Malformed JSON also becomes "".
                        Gson().fromJson(message, RazorpayErrorResponse::class.java)?.error?.metadata?.paymentId ?: ""
                    } catch (e: Exception) {
                        ""
                    },
                    paymentId = PaymentModule.gePaymentId() ?: "",
                    status = "FAILED",
                ) {
                    // When this lambda runs, it hides the WebView and loader and closes the
                    // screen.
                    paymentWebView.visibility = View.GONE
                    toggleLoading(false)
                    finish()
                }
            } else {
                // Same as the autopay branch, except for the confirmation call used.
                viewModel.confirmRazorpayPayment(
                    razorpayPaymentId = try {
                        Gson().fromJson(
                            message, RazorpayErrorResponse::class.java
                        )?.error?.metadata?.paymentId ?: ""
                    } catch (e: Exception) {
                        ""
                    },
                    paymentId = PaymentModule.gePaymentId() ?: "",
                    status = "FAILED",
                ) {
                    paymentWebView.visibility = View.GONE
                    toggleLoading(false)
                    finish()
                }
            }

            // Returning here keeps the retry sheet from opening for these two action types.
            return
        }
        // An IllegalStateException from showing the sheet is recorded to Crashlytics with the
        // message and flag. The WebView and loader are still hidden below. The sheet itself always
        // gets an empty message.
        try {
            showPaymentFailure(
                message = "",
                shouldShowRetry = shouldShowRetry,
                isRazorpayFailure = isRazorpayFailure,
            )
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("Error handling payment failure:: message: $message, isRazorpayFailure: $isRazorpayFailure"))
            e.printStackTrace()
        }

        // Runs after the sheet, or after a caught exception, so the gateway WebView and loader
        // never stay on screen.
        paymentWebView.visibility = View.GONE
        toggleLoading(false)
    }

    /**
     * Hides the soft keyboard only when showing the loader. Hiding the loader leaves the keyboard
     * as it is.
     */
    fun toggleLoading(showLoading: Boolean) {
        if (showLoading) {
            Util.hideSoftKeyboard(this)
        }
        paymentProgressFrame.visibility = if (showLoading) View.VISIBLE else View.GONE
    }

    /**
     * Handles Dortarix events by name. Any JSON exception, such as a missing "event" key, is
     * caught and recorded to Crashlytics with the full data.
     */
    fun handleDortarixResponse(data: JSONObject, handler: DortarixResponseHandler) {
        try {
            val event = data.getString("event")
            when (event) {
                "process_result" -> {
                    // optJSONObject returns null when there is no payload, and assigning that to
                    // this non-null type throws, so the catch below records it.
                    val innerPayload: JSONObject = data.optJSONObject("payload")
                    // An error flag wins over status. Only the exact, case-sensitive status
                    // "CHARGED" counts as success. Any other status does nothing.
                    if (data.has("error") && data.getBoolean("error")) {
                        handlePaymentFailure(message = "",
                            shouldShowRetry = true,
                            isRazorpayFailure = false)
                    } else if (innerPayload.has("status") && innerPayload.getString("status")
                            .equals("CHARGED")
                    ) {
                        handlePaymentSuccess(message = "", isRazorpayPayment = false)
                    }
                }

                "hide_loader" -> {
                    // The SDK's loader events map straight onto toggleLoading.
                    toggleLoading(false)
                }

                "show_loader" -> {
                    toggleLoading(true)
                }

                "initiate_result" -> {
                    // getBoolean throws when "error" is absent, which sends the event to the catch
                    // block. A true value shows a toast and the retry sheet.
                    if (data.getBoolean("error")) {
                        Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show()
                        handlePaymentFailure(message = "",
                            shouldShowRetry = true,
                            isRazorpayFailure = false)
                    }
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(RuntimeException("Error handling Dortarix response: $data"))
            e.printStackTrace()
        }
    }

    /**
     * Sends the card event at once, taking bank code and type from the bin data and the gateway
     * from the caller. emiTenure is left from earlier events.
     */
    fun sendDortarixCardPaymentInitiatedEvent(
        info: PaymentInfo,
        cardDetails: BinDataV2,
        pGateway: String?,
        pMethod: String?,
    ) {
        tenantId = PaymentModule.tenantId
        city = info.paymentDetails?.billingCity.toString()
        optionSource = cardDetails.bankCode
        cardType = cardDetails.type
        emiInterest = null
        paymentGateway = pGateway
        method = pMethod
        eventAttributes = info.paymentSummary?.eventAttributes
        EventHelper.paymentInitiatedEvent(
            PaymentInitiatedEvent(
                tenantId = tenantId,
                city = city,
                cardType = cardType,
                optionSource = optionSource,
                emiTenure = emiTenure,
                emiInterest = emiInterest,
                methodType = method,
                paymentGateway = paymentGateway,
                amount = info.paymentDetails?.amount,
                userActionType = info.paymentDetails?.userActionType,
                eventAttributes = eventAttributes,
            )
        )
    }

    /**
     * True only for the final index. For example, size 3 with index 2 gives true. With size 0 the
     * target is -1, so no valid index matches.
     */
    fun isLastItem(index: Int, size: Int): Boolean = index == size - 1

    /**
     * The retry services are terminated before the activity is torn down, and the reference is
     * cleared.
     */
    override fun onDestroy() {
        retryServices?.terminate()
        retryServices = null
        super.onDestroy()
    }
}
