/*
 * Turns a UPI id into a gateway payment. When built with the autopay entry, every call goes to
 * startAutopayMandate, which always uses Razorpay. Otherwise, the UPI config's gateway picks
 * between two paths. With Dortarix, an order is requested and UpiOrderObserver drives
 * HyperServices. With Razorpay, the payload, key and event are stored on the activity and
 * RazorpayUpiHandler opens the checkout. Every path registers an activity-owned observer on a view
 * model LiveData and starts the gateway only when that LiveData emits.
 */
package com.brabevex.vittie.ui.payment

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem
import com.brabevex.vittie.domain.model.paymentconfig.PaymentDetails
import com.brabevex.vittie.domain.model.paymentconfig.PaymentInfo
import com.brabevex.vittie.domain.util.DortarixHelper
import com.brabevex.vittie.domain.util.RazorpayHelper
import com.brabevex.vittie.network.util.AuthInterceptor
import com.brabevex.vittie.ui.listener.UpiPaymentListener
import com.brabevex.vittie.ui.model.NotesMeta
import com.brabevex.vittie.ui.util.Util
import `in`.dortarix.services.HyperServices
import java.util.Locale

/**
 * Starts a saved-UPI payment through Dortarix or Razorpay, chosen by the gateway on the UPI config.
 * Built with the autopay UPI entry, it starts a UPI autopay mandate instead.
 */
class UpiPaymentInitiatedListener(
    private val paymentActivity: PaymentActivity,
    private val info: PaymentInfo
) : UpiPaymentListener {
    /** The UPI autopay entry when this listener starts a mandate; null for saved UPI. */
    private var detailsItem: DetailsItem? = null

    /**
     * Setting detailsItem here switches every later onUpiPaymentInitiated call to the mandate
     * path.
     */
    constructor(paymentActivity: PaymentActivity, detailsItem: DetailsItem, info: PaymentInfo) : this(paymentActivity, info) {
        this.detailsItem = detailsItem
    }

    override fun onUpiPaymentInitiated(
        upiDetails: DetailsItem,
        paymentDetails: PaymentDetails,
        upiId: String,
        shouldSaveUpi: Boolean
    ) {
        // Copied to a local val because a var property cannot be smart cast after the null check.
        val autopayItem = detailsItem
        if (autopayItem != null) {
            startAutopayMandate(autopayItem, upiDetails, paymentDetails, upiId)
            return
        }
        // This runs only on the non-autopay path; startAutopayMandate makes its own call.
        paymentActivity.callConditionalApis(paymentDetails, upiDetails)
        when {
            // Null-safe equals means a missing gateway, or any other value or casing, falls to
            // Razorpay.
            upiDetails.paymentGateway?.gateway.equals("DORTARIX") -> {
                paymentActivity.toggleLoading(true)
                val dortarixPaymentMethod = upiDetails.paymentGateway?.let {
                    DortarixHelper.mapToDortarixVpa(
                        upiId,
                        it,
                        paymentDetails.redirectUrl ?: ""
                    )
                }
                // This branch already requires a gateway, so the assertion fails only if
                // mapToDortarixVpa itself returns null.
                DortarixHelper.performPreFetch(dortarixPaymentMethod!!)
                val wrapper = paymentActivity.findViewById<ViewGroup>(android.R.id.content)
                val hyperServices = HyperServices(paymentActivity, wrapper)
                // The gateway !! cannot throw, since this branch needs it non-null. The last
                // argument is the handle after '@': "name@bank" gives "bank", and an id without
                // '@' gives the text "null".
                paymentActivity.sendDortarixSavedUPIPaymentInitiatedEvent(
                    info,
                    upiDetails.paymentMethod.toString(),
                    upiDetails.paymentGateway!!.name,
                    upiId.split("@").getOrNull(1).toString()
                )
                // Requires a non-null shortlink and UPI payment method. The order result comes
                // back through canProceedToPaymentGatewayAndDortarixOrder.
                paymentActivity.viewModel.createDortarixOrder(
                    paymentDetails.shortlink!!,
                    upiDetails.paymentMethod!!, true
                )
                // The Dortarix payment starts only when this LiveData later emits both a go-ahead
                // and an order. The observer then removes itself.
                paymentActivity.viewModel.canProceedToPaymentGatewayAndDortarixOrder.observe(
                    paymentActivity,
                    Observer(
                        UpiOrderObserver(
                            hyperServices,
                            dortarixPaymentMethod,
                            paymentActivity
                        )
                    )
                )
            }

            else -> {
                // A missing order id becomes an empty string.
                val razorpayUpi = RazorpayHelper.mapToRazorpayUpi(
                    upiId,
                    paymentDetails,
                    upiDetails.paymentGateway?.order?.orderId ?: ""
                )
                val razorpayData =
                    RazorpayHelper.getRazorpayUpiData(
                        razorpayUpi, NotesMeta(
                            PaymentModule.gePaymentId(),
                            moriarty = AuthInterceptor.moriartyHeader,
                            vittieVersion = AuthInterceptor.paymentSdkVersionHeader
                        )
                    )
                // Stored as the last transaction before the checkout opens, so the activity holds
                // the key, payload and event from this attempt.
                paymentActivity.lastTransactionKey = upiDetails.paymentGateway?.config?.keyId
                paymentActivity.lastTransactionPayload = razorpayData
                // The handle is lowercased before the downtime lookup, so "Name@OkBank" gives
                // "okbank". With no '@', indexOf is -1, so substring(0) passes the whole
                // lowercased id.
                paymentActivity.lastTransactionEvent =
                    paymentActivity.getSavedUPIPaymentInitiatedEventObject(
                        info,
                        Util.getUpiDownTimeSeverity(
                            upiDetails.data,
                            // UPI handle: the part after the '@'
                            upiId.lowercase(Locale.ROOT).substring(upiId.indexOf("@") + 1)
                        ),
                        razorpayData
                    )
                // RazorpayUpiHandler opens the checkout when canProceedToPaymentGateway emits.
                paymentActivity.viewModel.canProceedToPaymentGateway.observe(
                    paymentActivity,
                    Observer(
                        RazorpayUpiHandler(
                            paymentActivity,
                            razorpayData,
                            upiDetails,
                            info,
                            upiId
                        )
                    )
                )
            }
        }
    }

    /**
     * Starts a UPI autopay mandate from a typed UPI id. The gateway opens only after the view model
     * reports the order can proceed.
     */
    private fun startAutopayMandate(
        detailsItem: DetailsItem,
        upiDetails: DetailsItem,
        paymentDetails: PaymentDetails,
        upiId: String
    ) {
        // Closes the soft keyboard before the gateway view is shown.
        Util.hideSoftKeyboard(paymentActivity as Activity)
        paymentActivity.callConditionalApis(paymentDetails, upiDetails)
        // The customer id is read from upiDetails, but the order id comes from the autopay entry.
        // Either one, if missing, becomes an empty string.
        val razorpayUpiAutopayData = RazorpayHelper.mapToRazorpayUpiAutopay(
            upiId, 1, upiDetails.paymentGateway?.customer?.id ?: "", paymentDetails,
            detailsItem.paymentGateway?.order?.orderId ?: ""
        )
        val paymentExecutionModel = RazorpayHelper.getRazorpayUpiAutopayData(
            razorpayUpiAutopayData, NotesMeta(
                PaymentModule.gePaymentId(),
                moriarty = AuthInterceptor.moriartyHeader,
                vittieVersion = AuthInterceptor.paymentSdkVersionHeader
            )
        )
        // The key stored here comes from upiDetails, while the checkout below uses the autopay
        // entry's key.
        paymentActivity.lastTransactionKey = upiDetails.paymentGateway?.config?.keyId
        paymentActivity.lastTransactionPayload = paymentExecutionModel
        // Event object for the initiated upi payment
        paymentActivity.lastTransactionEvent = paymentActivity.getUPIInitiaitedEventObject(
            info, Util.getUpiDownTimeSeverity(upiDetails.data, upiId.lowercase().substring(upiId.indexOf("@") + 1)),
            paymentExecutionModel
        )
        // The lambda captures this call's entry and payload, so a true emission starts the
        // checkout with them. False or null emissions are ignored, and it keeps observing.
        paymentActivity.viewModel.canProceedToPaymentGateway.observe(paymentActivity) { isValidOrder ->
            if (isValidOrder == true) {
                paymentActivity.toggleLoading(false)
                // The autopay entry's key is non-null asserted and throws if its config has none.
                // The event object is built again rather than reusing lastTransactionEvent.
                RazorpayHelper.startRazorPayPayment(
                    paymentActivity, paymentActivity.paymentWebView,
                    paymentExecutionModel,
                    detailsItem.paymentGateway?.config?.keyId!!,
                    paymentActivity.paymentCallback,
                    paymentActivity.getUPIInitiaitedEventObject(
                        info,
                        Util.getUpiDownTimeSeverity(upiDetails.data, upiId.lowercase().substring(upiId.indexOf("@") + 1)),
                        paymentExecutionModel
                    ),
                )
                // Removes every observer the activity has on this LiveData, including this lambda,
                // so a later true does not open the checkout again.
                paymentActivity.viewModel.canProceedToPaymentGateway.removeObservers(paymentActivity)
            }
        }
    }
}
