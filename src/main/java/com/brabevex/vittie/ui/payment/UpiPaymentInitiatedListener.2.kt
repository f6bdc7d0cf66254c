package com.brabevex.vittie.ui.payment

import android.app.Activity
import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem
import com.brabevex.vittie.domain.model.paymentconfig.PaymentDetails
import com.brabevex.vittie.domain.model.paymentconfig.PaymentInfo
import com.brabevex.vittie.domain.util.RazorpayHelper
import com.brabevex.vittie.network.util.AuthInterceptor
import com.brabevex.vittie.ui.listener.UpiPaymentListener
import com.brabevex.vittie.ui.model.NotesMeta
import com.brabevex.vittie.ui.util.Util

/**
 * Starts a UPI payment from a typed UPI id. The gateway opens only after the view model reports
 * the order can proceed.
 */
class UpiPaymentInitiatedListener(
    private val paymentActivity: PaymentActivity,
    private val detailsItem: DetailsItem,
    private val info: PaymentInfo
) : UpiPaymentListener {
    override fun onUpiPaymentInitiated(
        upiDetails: DetailsItem,
        paymentDetails: PaymentDetails,
        upiId: String,
        shouldSaveUpi: Boolean
    ) {
        Util.hideSoftKeyboard(paymentActivity as Activity)
        paymentActivity.callConditionalApis(paymentDetails, upiDetails)
        // A missing customer id or order id is sent as an empty string rather than stopping the
        // flow.
        val razorpayUpiAutopayData = RazorpayHelper.mapToRazorpayUpiAutopay(
            upiId, 1, upiDetails.paymentGateway?.customer?.id ?: "", paymentDetails,
            detailsItem.paymentGateway?.order?.orderId ?: ""
        )
        val paymentExecutionModel = RazorpayHelper.getRazorpayUpiAutopayData(
            razorpayUpiAutopayData, NotesMeta(
                PaymentModule.gePaymentId(),
                moriartyHeader = AuthInterceptor.moriartyHeader,
                paymentSdkVersionHeader = AuthInterceptor.paymentSdkVersionHeader
            )
        )
        // Key, payload and event are stored before the gateway check, so they describe this
        // attempt even if the order is never approved.
        paymentActivity.lastTransactionKey = upiDetails.paymentGateway?.config?.keyId
        paymentActivity.lastTransactionPayload = paymentExecutionModel
        // Event object for the initiated upi payment
        paymentActivity.lastTransactionEvent = paymentActivity.getUPIInitiaitedEventObject(
            info, Util.getUpiDownTimeSeverity(upiDetails.data, upiId.lowercase().substring(upiId.indexOf("@") + 1)),
            paymentExecutionModel
        )
        // False or null values keep waiting. The observer is removed after the first true value,
        // so each observer opens the gateway only once.
        paymentActivity.viewModel.canProceedToPaymentGateway.observe(paymentActivity) { isValidOrder ->
            if (isValidOrder == true) {
                paymentActivity.toggleLoading(false)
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
                paymentActivity.viewModel.canProceedToPaymentGateway.removeObservers(paymentActivity)
            }
        }
    }
}
