/*
 * Shows the result of a placed order for a payment id passed in the launching intent, then either
 * the order summary or an upsell scratch card. onCreate starts a post-order survey and hosts a
 * Compose screen that asks the view model for the order summary and upsell offer. While the
 * payment is unresolved it fetches the summary again every four seconds. It sends purchase
 * analytics once, when the first summary arrives. Navigation leaves for the home screen, orders,
 * KYC or a deeplink, and the scratch card is switched in by remembered flags rather than by a
 * separate screen.
 */
package com.brabevex.android.cart

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.lifecycleScope
import com.brabevex.android.AgoraApplication
import com.brabevex.android.cart.screens.UpsellScratchCardScreen
import com.brabevex.android.cart.viewmodel.OrderStatusViewModel
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.component.LoadingScreen
import com.brabevex.android.databinding.ActivityOrderStatusBinding
import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.events.Events
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.cart.OrderSummaryDataDto
import com.brabevex.android.sparrow.Survey
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Const
import com.surveysparrow.ss_android_sdk.SurveySparrow
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import org.json.JSONObject
import java.util.Timer
import java.util.TimerTask

/**
 * Screen host whose survey job is tied to the activity lifecycle: started in onCreate and
 * cancelled in onStop.
 */
class OrderStatusActivity : AppCompatActivity() {
    /**
     * View binding, assigned in onCreate before setContentView; its Compose view holds the whole
     * UI.
     */
    private lateinit var binding: ActivityOrderStatusBinding
    /**
     * Activity-scoped view model, so summary and offer results survive configuration changes and
     * are not fetched again while they are non-null.
     */
    private val viewModel:OrderStatusViewModel by viewModels()
    /**
     * Handle to the running survey coroutine, kept so onCreate and onStop can cancel it.
     */
    var surveyJob: Job? = null

    /**
     * When the intent has no "payment-id" extra, paymentId becomes empty and the screen never
     * requests a summary, so only the loading or error state can show.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Getting payment-id from the received intent
        val paymentId = intent.extras?.getString("payment-id") ?: ""

        // Launch Survey
        surveyJob?.cancel()
        // Cancelling first keeps at most one survey coroutine referenced; the survey runs only
        // here, so after onStop cancels it, returning to the screen does not start another one.
        surveyJob = Survey.launchSurvey(this, lifecycleScope, Survey.Trigger.POST_ORDER)

        // The screen composable gets the payment id and view model explicitly; everything else it
        // reads from the activity.
        binding.orderStatusComposeView.setContent {
            OrderStatusScreen(paymentId, viewModel)
        }
    }

    /**
     * Stops a pending survey launch once the activity is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        this.surveyJob?.cancel()
    }

    /**
     * Receives the survey result delivered to this activity after the survey UI finishes.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // This is RequestCode sent by SurveySparrow.
        if (requestCode == 911 && resultCode == Activity.RESULT_OK) {
            // The result's data URI, as a string, is converted to JSON and passed to the Survey
            // helper; cancelled surveys or other request codes are ignored.
            val converted: JSONObject =
                SurveySparrow.toJSON(data!!.data.toString())
            Survey.successfulSubmissionCallback(this, converted)
        }
    }

    /**
     * Private composable wrapping the shared order screen of the same package; it decides which
     * view to show and owns the polling and analytics effects.
     */
    @Composable
    private fun OrderStatusScreen(paymentId: String, model: OrderStatusViewModel){
        val context = LocalContext.current
        // The LiveData state drives the when branch below; null means no request has run yet.
        val orderSummaryData = model.orderSummaryData.observeAsState()
        // Copy of the last successful summary, so a Loading emitted by a poll keeps the old
        // content instead of flashing the loading screen.
        var localOrderSummaryData by remember{ mutableStateOf<OrderSummaryDataDto?>(null)}
        val upsellOfferDtoResponse =   model.upsellOffer.observeAsState()

        // The application cast can fail, so appState may be null and the fallbacks below then
        // apply.
        val appState = (application as? AgoraApplication)?.appState
        //This is the switch to change between show order success screen and upsell scratch card
        val shouldShowOfferScreen = remember{ mutableStateOf(false) }
        // Remembered guard that lets the purchase analytics run once per time this composable is
        // in composition, even though every poll delivers a new summary.
        val shouldFireEvent = remember{ mutableStateOf(true) }
        // Enabled only while the scratch card is visible, so Back returns to the order summary
        // there and otherwise leaves the activity as usual.
        BackHandler(shouldShowOfferScreen.value) {
            shouldShowOfferScreen.value = false
        }

        // Getting order summary
        LaunchedEffect(orderSummaryData) {
            // Only the first fetch happens here; after that the state is non-null and the polling
            // effect takes over. A recreated activity reuses the model's value and skips the
            // fetch.
            if(orderSummaryData.value == null && paymentId.isNotEmpty()) {
                // City falls back to "1" and pin code to the app default when app state or its
                // values are missing.
                model.getOrderSummary(
                    Furlink.cartNetworkDataSource,
                    paymentId,
                    appState?.cityId?.value?.toString() ?: "1",
                    appState?.pinCode?.value?.toString() ?: Const.DEFAULT_PIN_CODE
                )
                // The upsell offer is requested once, together with the first summary, and is
                // never polled.
                model.getUpsellOffer(Furlink.cartNetworkDataSource,paymentId)
            }
        }

        // Outer box switching between the order flow and the scratch card, based on
        // shouldShowOfferScreen.
        Box{
            if (!shouldShowOfferScreen.value) {
                // Error shows the loading component with the error state, Success and Loading
                // share one branch, and null or any other state falls to the loading screen.
                when (orderSummaryData.value) {
                    is UiState.Error -> {
                        Box(modifier = Modifier.fillMaxSize()) { LoadingScreen(orderSummaryData.value as UiState<*>) }
                    }
                    is UiState.Success, UiState.Loading -> {
                        // Full-screen loading appears only before any success is cached; a later
                        // Loading from a poll draws nothing extra over the existing content.
                        if (orderSummaryData.value is UiState.Loading && localOrderSummaryData == null) {
                            // Show LoadingScreen if there is no previously loaded UiState
                            Box(modifier = Modifier.fillMaxSize()) { LoadingScreen(orderSummaryData.value as UiState<*>) }
                        }
                        if(orderSummaryData.value is UiState.Success) {
                            // Writing state during composition triggers one more recomposition
                            // with the new summary, which relaunches the effect keyed on it below.
                            localOrderSummaryData = (orderSummaryData.value as? UiState.Success)?.data
                        }
                        // Poll order details until payment is completed or has failed
                        LaunchedEffect(model.orderSummaryData.value.toString()) {
                            // This effect is keyed on the state's string form, so every new
                            // emission cancels it and starts it again; each run schedules at most
                            // one fetch, and polling goes on only because each result restarts the
                            // effect.
                            if (orderSummaryData.value is UiState.Success) {
                                // A status string that matches no enum constant, such as
                                // "PENDING_X", makes valueOf throw, and it is treated as FAILED; a
                                // missing status stays null.
                                val paymentStatusOnline = try {
                                    localOrderSummaryData?.summaryDataDto?.paymentStatus?.let {
                                        PaymentStatus.valueOf(
                                            it.uppercase()
                                        )
                                    }
                                } catch (e: Exception) {
                                    PaymentStatus.FAILED
                                }
                                // EMI status parsed the same way, from the separate SMS payment
                                // status field.
                                val paymentStatusEmi = try {
                                    localOrderSummaryData?.summaryDataDto?.smsPaymentStatus?.let {
                                        PaymentStatus.valueOf(
                                            it.uppercase()
                                        )
                                    }
                                } catch (e: Exception) {
                                    PaymentStatus.FAILED
                                }

                                // Polling continues while EMI is not COMPLETED and online is not
                                // FAILED. With both statuses null it polls; with online "failed"
                                // it stops; with EMI "completed" it stops even if online is still
                                // pending.
                                if (paymentStatusEmi != PaymentStatus.COMPLETED && paymentStatusOnline != PaymentStatus.FAILED) {
                                    // A one-shot java.util.Timer fires once after 4000 ms on its
                                    // own thread, where the view model call runs; the next poll
                                    // comes from the restarted effect, not from this timer.
                                    val pollTimer = Timer()
                                    pollTimer.schedule(object : TimerTask() {
                                        override fun run() {
                                            if (paymentId.isNotEmpty()) {
                                                model.getOrderSummary(
                                                    Furlink.cartNetworkDataSource,
                                                    paymentId,
                                                    appState?.cityId?.value?.toString() ?: "1",
                                                    appState?.pinCode?.value?.toString()
                                                        ?: Const.DEFAULT_PIN_CODE
                                                )
                                            }
                                        }

                                    }, 4000L)
                                    // Suspends until the key changes or the composable leaves
                                    // composition.
                                    try {
                                        awaitCancellation()
                                    } finally {
                                        // Cancelling in finally drops a fetch that has not fired
                                        // yet, so a screen that has been closed or replaced does
                                        // not keep requesting.
                                        pollTimer.cancel()
                                    }
                                }
                            }
                        }
                        // Snapshot in a local val so the null checks below smart-cast and every
                        // callback sees the same summary.
                        val currentOrderSummary = localOrderSummaryData
                        // Lines of product of the order, used as an event attribute
                        val lineOfProductsAttributeForEvents =
                            if (currentOrderSummary?.summaryDataDto?.buyOrderDto != null && currentOrderSummary.summaryDataDto?.rentOrderDto != null) {
                                "${currentOrderSummary.summaryDataDto?.buyOrderDto?.products?.mapNotNull { it?.lineOfProduct }?.joinToString(",")},RENT"
                            } else if (currentOrderSummary?.summaryDataDto?.rentOrderDto != null) {
                                "RENT"
                            } else if (currentOrderSummary?.summaryDataDto?.buyOrderDto != null) {
                                // For a buy-only order with product lines "PHONE" and "TV" this
                                // yields "PHONE,TV"; with a rent order as well the first branch
                                // gives "PHONE,TV,RENT".
                                currentOrderSummary.summaryDataDto?.buyOrderDto?.products?.mapNotNull { it?.lineOfProduct }?.joinToString(",").toString()
                            } else {
                                null
                            }
                        // Coming to this after order summary found
                        LaunchedEffect(localOrderSummaryData) {
                            // Keyed on the cached summary, so each successful poll restarts this
                            // effect; the shouldFireEvent check then returns right away after the
                            // first run.
                            localOrderSummaryData?.let { orderSummary ->
                                if(!shouldFireEvent.value) return@LaunchedEffect
                                // Rent product ids are added before buy product ids; null products
                                // and null ids are skipped.
                                val productIds = arrayListOf<Int>()
                                (orderSummary.summaryDataDto?.rentOrderDto?.products ?: listOf()).forEach {
                                    it?.productId?.let { product -> productIds.add(product) }
                                }

                                (orderSummary.summaryDataDto?.buyOrderDto?.products ?: listOf()).forEach {
                                    it?.productId?.let { product -> productIds.add(product) }
                                }
                                // The flag is cleared before the analytics calls, so a restart of
                                // this effect during those calls cannot send them twice.
                                shouldFireEvent.value = false

                                // The AppsFlyer event is sent only when remote config enables it;
                                // the other events below always go out.
                                if (RemoteConfig.isAppsflyerEnabled()) {
                                    val map = HashMap<String, Any?>().apply {
                                        put("eventType", "Funnel")
                                        put("paymentId", paymentId.toIntOrNull())
                                        put(
                                            "postTaxValue",
                                            orderSummary.summaryDataDto?.paymentAmount?.value
                                        )
                                    }
                                    Events.sendAppsFlyerEvent(context, "Order Placed", map)
                                }

                                // The whole summary object is passed for the Facebook purchase
                                // event.
                                Events.sendFacebookEventPurchased(this@OrderStatusActivity, orderSummary)

                                // paymentId becomes null in this map when it is not a plain
                                // integer, for example "abc".
                                val ecommFirebaseMap = HashMap<String, Any?>()
                                ecommFirebaseMap["payment_id"] = paymentId.toIntOrNull()
                                ecommFirebaseMap["value"] =
                                    orderSummary.summaryDataDto?.paymentAmount?.value
                                // Currency is fixed rather than read from the order.
                                ecommFirebaseMap["currency"] = "INR"
                                ecommFirebaseMap["rentOrderId"] =
                                    orderSummary.summaryDataDto?.rentOrderDto?.displayId
                                ecommFirebaseMap["buyOrderId"] =
                                    orderSummary.summaryDataDto?.buyOrderDto?.displayId
                                ecommFirebaseMap["products"] =
                                    productIds.joinToString(",")

                                // Firebase ecommerce purchase event, with the comma-joined product
                                // ids built above.
                                Events.sendEcommercePurchaseEvent(
                                    this@OrderStatusActivity, ecommFirebaseMap, orderSummary
                                )

                                // The same funnel fields as the AppsFlyer map, plus order ids and
                                // the line-of-product attribute; payment_value falls back to 0.0
                                // when there is no amount.
                                Events.sendOrderPlacedEvent(
                                    this@OrderStatusActivity,
                                    "Order Success Page",
                                    HashMap<String, Any?>().apply {
                                        put("tenant", "1")
                                        put(
                                            "payment_value",
                                            orderSummary.summaryDataDto?.paymentAmount?.value ?: 0.0
                                        )
                                        put("flow", "cart_checkout")
                                        put("lineofproduct", lineOfProductsAttributeForEvents)
                                        put(
                                            "rentOrderId",
                                            orderSummary.summaryDataDto?.rentOrderDto?.displayId
                                        )
                                        put(
                                            "buyOrderId",
                                            orderSummary.summaryDataDto?.buyOrderDto?.displayId
                                        )
                                        put("eventType", "Funnel")
                                        put("paymentId", paymentId.toIntOrNull())
                                        put(
                                            "postTaxValue",
                                            orderSummary.summaryDataDto?.paymentAmount?.value
                                        )
                                    }
                                )
                            }

                        }
                        if (currentOrderSummary?.summaryDataDto != null) {
                            // An offer object with a null code becomes an empty string, and a null
                            // percentage becomes the text "null" through toString.
                            val offerInfo = if (upsellOfferDtoResponse.value != null) {
                                OfferInfo(
                                    upsellOfferDtoResponse.value?.offer?.code ?: "",
                                    upsellOfferDtoResponse.value?.offer?.discountPercentage.toString()
                                )
                            } else {
                                null
                            }
                            // Fully qualified to reach the package-level screen rather than this
                            // private method of the same name; the first positional callback is a
                            // no-op.
                            com.brabevex.android.cart.OrderStatusScreen(
                                currentOrderSummary,
                                offerInfo,
                                {},
                                {
                                    // Return to Home Screen.
                                    startActivity(Intent(this@OrderStatusActivity, HomeActivity::class.java))
                                    // Finishing removes this screen, so Back from home does not
                                    // return to the order result.
                                    finish()
                                },
                                {
                                    Events.sendEvent(
                                        this@OrderStatusActivity,
                                        "Order Success Page",
                                        "Order Success My Orders Clicked",
                                        hashMapOf(
                                            "tenant" to "1",
                                            "payment_value" to (currentOrderSummary.summaryDataDto?.paymentAmount?.value ?: 0.0),
                                            "flow" to "cart_checkout",
                                            "lineofproduct" to lineOfProductsAttributeForEvents,
                                            "rentOrderId" to currentOrderSummary.summaryDataDto?.rentOrderDto?.displayId,
                                            "buyOrderId" to currentOrderSummary.summaryDataDto?.buyOrderDto?.displayId
                                        )
                                    )
                                    // Opens the orders screen through the app's own deeplink
                                    // scheme and then closes this one.
                                    DeeplinkUtil.handleDeeplink("brabevex://my/orders", this@OrderStatusActivity)
                                    finish()
                                },
                                {
                                    Events.sendEvent(
                                        this@OrderStatusActivity,
                                        "Order Success Page",
                                        "Order Success Complete KYC Clicked",
                                        hashMapOf(
                                            "tenant" to "1",
                                            "payment_value" to (currentOrderSummary.summaryDataDto?.paymentAmount?.value ?: 0.0),
                                            "flow" to "cart_checkout",
                                            "lineofproduct" to lineOfProductsAttributeForEvents,
                                            "rentOrderId" to currentOrderSummary.summaryDataDto?.rentOrderDto?.displayId,
                                            "buyOrderId" to currentOrderSummary.summaryDataDto?.buyOrderDto?.displayId
                                        )
                                    )
                                    (application as? AgoraApplication)?.navigateToKyc()
                                },
                                onDeeplinkNav = { deeplink: String? ->
                                    if (!deeplink.isNullOrBlank()) {
                                        // Blank or null deeplinks from the screen are ignored.
                                        DeeplinkUtil.handleDeeplink(deeplink, this@OrderStatusActivity)
                                    }
                                },
                                onUpsellOfferClick = {
                                    shouldShowOfferScreen.value = true
                                    Events.sendEvent(
                                        this@OrderStatusActivity,
                                        "Upsell Scratch Card",
                                        "Upsell Scratch Card Loaded",
                                        hashMapOf("offer_percentage" to upsellOfferDtoResponse.value?.offer?.discountPercentage))
                                }
                            )
                        }
                    }
                    else -> {
                        // Covers the state before the first request; a null value is shown as
                        // Loading.
                        LoadingScreen(orderSummaryData.value ?: UiState.Loading)
                    }
                }
            }
            else {
                // Show Upsell Scratch Card Screen
                UpsellScratchCardScreen(
                    upsellOfferDtoResponse.value?.offer?.code ?: "",
                    upsellOfferDtoResponse.value?.offer?.discountPercentage.toString(),
                    expiryText = upsellOfferDtoResponse.value?.offer?.expiryText,
                    isScratched = model.isScratched.value ?: false,
                    onCtaClick = {
                        // Return to Home Screen.
                        startActivity(Intent(this@OrderStatusActivity, HomeActivity::class.java))
                        finish()
                    },
                    onScratched = {
                        Events.sendEvent(
                            this@OrderStatusActivity,
                            "Upsell Scratch Card",
                            "Upsell Scratch Card Scratched",
                            hashMapOf("offer_percentage" to upsellOfferDtoResponse.value?.offer?.discountPercentage))
                        model.isScratched.value = true
                    },
                    onCodeCtaClick = {
                        Toast.makeText(context,"Offer Redeemed",Toast.LENGTH_LONG).show()
                        Events.sendEvent(
                            this@OrderStatusActivity,
                            "Upsell Scratch Card",
                            "Upsell Scratch Card Redeemed",
                            hashMapOf("offer_percentage" to upsellOfferDtoResponse.value?.offer?.discountPercentage))
                    },
                    onBackClick = {
                        shouldShowOfferScreen.value = false
                    })
            }
        }
    }
}
