/*
 * Starts a Razorpay UPI autopay intent payment once the activity's view model confirms the order
 * can proceed. On initiation it builds the intent data from the chosen app package, the UPI
 * gateway's customer and the order from the constructor's details item, then wraps it with note
 * metadata. It records the key, payload and event on the activity. It then observes
 * canProceedToPaymentGateway, and the first true value launches the payment through the activity's
 * web view and callback, then detaches.
 */
package com.brabevex.vittie.ui.payment

import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem
import com.brabevex.vittie.domain.model.paymentconfig.PaymentDetails
import com.brabevex.vittie.domain.model.paymentconfig.PaymentInfo
import com.brabevex.vittie.domain.util.RazorpayHelper
import com.brabevex.vittie.network.util.AuthInterceptor
import com.brabevex.vittie.ui.listener.UpiIntentPaymentListener
import com.brabevex.vittie.ui.model.NotesMeta
import com.brabevex.vittie.ui.util.Util

class UpiIntentPaymentInitiatedListener(
    private val paymentActivity: PaymentActivity,
    private val detailsItem: DetailsItem,
    private val info: PaymentInfo
) : UpiIntentPaymentListener {

    override fun onUpiIntentPaymentInitiated(
        upiDetails: DetailsItem?,
        paymentDetails: PaymentDetails,
        packageName: String,
        appName: String?
    ) {
        paymentActivity.callConditionalApis(paymentDetails, upiDetails)
        // The customer id comes from upiDetails but the order id from the constructor's
        // detailsItem; either one, if missing, is passed as an empty string.
        val razorpayUpiAutopayIntentData = RazorpayHelper.mapToRazorpayUpiAutopayIntent(
            packageName, 1, upiDetails?.paymentGateway?.customer?.id ?: "",
            paymentDetails, detailsItem.paymentGateway?.order?.orderId ?: ""
        )
        val paymentExecutionModel = RazorpayHelper.getRazorpayUpiAutopayIntentData(
            razorpayUpiAutopayIntentData, NotesMeta(
                PaymentModule.gePaymentId(),
                moriarty = AuthInterceptor.moriartyHeader,
                vittieVersion = AuthInterceptor.paymentSdkVersionHeader
            )
        )
        // This key may be null, and the launch below is then skipped.
        paymentActivity.lastTransactionKey = upiDetails?.paymentGateway?.config?.keyId
        paymentActivity.lastTransactionPayload = paymentExecutionModel
        // Event object for the initiated upi intent payment
        paymentActivity.lastTransactionEvent = paymentActivity.getUPIIntentPaymentInitiaitedEventObject(
            info, Util.getUpiDownTimeSeverity(upiDetails?.data, appName), paymentExecutionModel
        )
        // The observer is tied to the activity's lifecycle, and false or null values leave it
        // attached, so it waits for a later true.
        paymentActivity.viewModel.canProceedToPaymentGateway.observe(paymentActivity) { isValidOrder ->
            if (isValidOrder == true) {
                paymentActivity.toggleLoading(false)
                val keyId = upiDetails?.paymentGateway?.config?.keyId
                // Without a key nothing launches, but loading has already been switched off and
                // the observers are still removed.
                if (keyId == null) {
                    paymentActivity.viewModel.canProceedToPaymentGateway.removeObservers(paymentActivity)
                    return@observe
                }
                RazorpayHelper.startRazorPayUpiPayment(
                    paymentActivity,
                    paymentActivity.paymentWebView,
                    paymentExecutionModel,
                    keyId,
                    paymentActivity.paymentCallback,
                    paymentActivity.getUPIIntentPaymentInitiaitedEventObject(
                        info,
                        Util.getUpiDownTimeSeverity(upiDetails?.data, appName),
                        paymentExecutionModel
                    ),
                )
                // removeObservers drops every observer this activity holds on the LiveData, not
                // only this one, so each true value starts at most one payment.
                paymentActivity.viewModel.canProceedToPaymentGateway.removeObservers(paymentActivity)
            }
        }
    }
}
