/*
 * Starts a card payment from PaymentActivity through one of two gateways, picked by the gateway
 * name on the constructor's details item: the Dortarix HyperServices SDK or Razorpay. Both paths
 * need the activity's lateinit card BIN data, and without it they show a toast and record an
 * exception. Each path stores the transaction payload on the activity. It then observes a
 * view-model readiness value with the activity as owner, launches the gateway once that value
 * signals, and removes the activity's observers from the value. The Dortarix path also asks the
 * view model for an order before waiting and resets it afterwards.
 */
package com.brabevex.vittie.ui.payment

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.Observer

import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem
import com.brabevex.vittie.domain.model.paymentconfig.PaymentDetails
import com.brabevex.vittie.domain.model.paymentconfig.PaymentInfo
import com.brabevex.vittie.domain.model.payment.DortarixOrder
import com.brabevex.vittie.domain.util.DortarixHelper
import com.brabevex.vittie.domain.util.RazorpayHelper
import com.brabevex.vittie.network.util.AuthInterceptor
import com.brabevex.vittie.ui.listener.CardPaymentListener
import com.brabevex.vittie.ui.model.CardDetails
import com.brabevex.vittie.ui.model.DortarixCard
import com.brabevex.vittie.ui.model.NotesMeta
import com.brabevex.vittie.ui.util.Util
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.razorpay.PaymentResultListener

import `in`.dortarix.hypersdk.data.DortarixResponseHandler
import `in`.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter
import `in`.dortarix.services.HyperServices

import org.json.JSONObject

/**
 * The constructor's details item decides the gateway and supplies the order id, downtime data and
 * the key passed to Razorpay. The details passed to onCardPaymentInitiated supply the card
 * mapping, the payment method and the stored transaction key.
 */
class CardPaymentListenerImpl(
    private val activity: PaymentActivity,
    private val detailsItem: DetailsItem,
    private val info: PaymentInfo
) : CardPaymentListener {

    override fun onCardPaymentInitiated(
        details: DetailsItem,
        paymentDetails: PaymentDetails,
        card: CardDetails,
        bankOffer: String?
    ) {
        // This runs for either gateway and before the BIN check, so it is called even when the
        // attempt stops for missing BIN data.
        activity.callConditionalApis(paymentDetails, details)
        // String?.equals is null-safe and case-sensitive. A gateway of "DORTARIX" takes the
        // Dortarix path, while null, "dortarix" or any other name falls through to Razorpay.
        val isDortarix =
            detailsItem.paymentGateway?.gateway.equals("DORTARIX")
        if (isDortarix) {
            // cardBinDataV2 is lateinit; reading it before assignment throws
            val isBinDataSet = try {
                activity.cardBinDataV2
                true
            } catch (e: UninitializedPropertyAccessException) {
                false
            }
            // Returning here means no loading indicator, order request or observer is set up for
            // this attempt.
            if (!isBinDataSet) {
                Toast.makeText(
                    activity,
                    "Something is not right",
                    Toast.LENGTH_SHORT
                ).show()
                FirebaseCrashlytics.getInstance()
                    .recordException(RuntimeException("Card payment initiation failed as cardBinDataV2 is not initialised"))
                return
            }
            activity.toggleLoading(true)
            // This is null when the details carry no payment gateway. The redirect URL falls back
            // to an empty string when absent.
            val dortarixCard: DortarixCard? =
                details.paymentGateway?.let {
                    DortarixHelper.mapToDortarixCard(
                        card,
                        it,
                        paymentDetails.redirectUrl.orEmpty()
                    )
                }

            DortarixHelper.performPreFetch(dortarixCard!!)

            val rootView = activity.findViewById<ViewGroup>(android.R.id.content)
            // The SDK instance is bound to the activity's content root view. The observer below
            // captures it, so initiate and process both run on this same instance.
            val hyperServices = HyperServices(activity, rootView)
            activity.sendDortarixCardPaymentInitiatedEvent(
                info,
                activity.cardBinDataV2,
                detailsItem.paymentGateway?.gateway.toString(),
                details.paymentMethod.toString()
            )
            // The order result arrives through canProceedToPaymentGatewayAndDortarixOrder, which is
            // observed next.
            activity.viewModel.createDortarixOrder(
                paymentDetails.shortlink!!,
                details.paymentMethod!!,
                true
            )
            activity.viewModel.canProceedToPaymentGatewayAndDortarixOrder.observe(
                activity,
                fun(value: Pair<Boolean?, DortarixOrder?>) {
                    // A pair such as (true, null) or (false, order) is ignored, and the observer
                    // stays registered for a later value.
                    if (value.first == true && value.second != null) {
                        hyperServices.initiate(
                            DortarixHelper.getInitiatePayload(dortarixCard),
                            object : HyperPaymentsCallbackAdapter() {
                                // Events go to the activity only when both the payload and the
                                // handler are present. Every event is logged, and a null payload
                                // is logged as the text "null".
                                override fun onEvent(p0: JSONObject?, p1: DortarixResponseHandler?) {
                                    if (p0 != null && p1 != null) {
                                        activity.handleDortarixResponse(p0, p1)
                                    }
                                    Log.e("PaymentActivity", p0.toString())
                                }
                            })
                        // The payload and the card are kept on the activity as the last
                        // transaction before processing starts.
                        activity.lastTransactionPayload =
                            DortarixHelper.getDortarixCardPayload(dortarixCard, value.second!!)
                        activity.lastTransactionItem = dortarixCard
                        hyperServices.process(activity.lastTransactionPayload!!)
                        // removeObservers drops every observer the activity holds on this value,
                        // not only this one. It runs before the reset, so no observer registered
                        // here sees the reset value.
                        activity.viewModel.canProceedToPaymentGatewayAndDortarixOrder.removeObservers(
                            activity
                        )
                        activity.viewModel.resetDortarixOrder()
                    }
                }
            )
        } else {
            // Falls back to an empty order id when the constructor's details item has no gateway
            // order.
            val orderId = this.detailsItem?.paymentGateway?.order?.orderId ?: ""
            val order =
                RazorpayHelper.mapToRazorpayCard(card, paymentDetails, orderId, bankOffer)
            // This value is sent as applicationVersion in the NotesMeta, together with the SDK
            // version and moriarty headers read from AuthInterceptor.
            val applicationVersion = PaymentModule.gePaymentId()
            val paymentSdkVersionHeader = AuthInterceptor.paymentSdkVersionHeader
            val gatewayMoriartyHeader = AuthInterceptor.moriartyHeader
            val razorpayCardData = RazorpayHelper.getRazorpayCardData(
                order,
                NotesMeta(
                    applicationVersion,
                    moriarty = gatewayMoriartyHeader,
                    vittieVersion = paymentSdkVersionHeader
                )
            )

            // cardBinDataV2 is lateinit; reading it before assignment throws
            val isCardBinDataInitialized = try {
                activity.cardBinDataV2
                true
            } catch (e: UninitializedPropertyAccessException) {
                false
            }
            // The key, payload and initiation event are stored on the activity before the payment
            // waits for gateway readiness.
            if (isCardBinDataInitialized) {
                activity.lastTransactionKey = details.paymentGateway?.config?.keyId
                activity.lastTransactionPayload = razorpayCardData
                // Downtime severity is looked up from the details item's data using the BIN data's
                // bank code, brand and type.
                val severity =
                    Util.getCardPaymentDownTimeSeverity(
                        detailsItem.data,
                        activity.cardBinDataV2.bankCode,
                        activity.cardBinDataV2.brand,
                        activity.cardBinDataV2.type
                    )
                activity.lastTransactionEvent =
                    activity.getCardPaymentInitiaitedEventObject(
                        info,
                        severity,
                        razorpayCardData,
                        activity.cardBinDataV2
                    )
                // False or null values are ignored. On the first true value, loading is hidden and
                // Razorpay starts with a freshly built event object that uses a recomputed
                // severity. After that, all of the activity's observers on this value are removed.
                val obs = Observer<Boolean> { state ->
                    if (state == true) {
                        activity.toggleLoading(false)
                        RazorpayHelper.startRazorPayPayment(
                            activity as Activity,
                            activity.paymentWebView,
                            razorpayCardData,
                            detailsItem.paymentGateway?.config?.keyId!!,
                            activity.paymentCallback as PaymentResultListener,
                            activity.getCardPaymentInitiaitedEventObject(
                                info,
                                Util.getCardPaymentDownTimeSeverity(
                                    detailsItem.data,
                                    activity.cardBinDataV2.bankCode,
                                    activity.cardBinDataV2.brand,
                                    activity.cardBinDataV2.type
                                ), razorpayCardData, activity.cardBinDataV2
                            )
                        )
                        activity.viewModel.canProceedToPaymentGateway.removeObservers(activity)

                    }
                }
                activity.viewModel.canProceedToPaymentGateway.observe(
                    activity,
                    obs
                )
            } else {
                // In this branch no transaction data is stored and no readiness observer is
                // registered.
                Toast.makeText(
                    activity,
                    "Something is not right",
                    Toast.LENGTH_SHORT
                ).show()

                FirebaseCrashlytics.getInstance()
                    .recordException(RuntimeException("Card payment initiation failed as cardBinDataV2 is not initialised"))
            }
        }
    }
}
