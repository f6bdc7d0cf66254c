package com.brabevex.vittie.ui.payment

import com.razorpay.PaymentResultListener

class RetryPaymentCallback(private val paymentActivity: PaymentActivity) : PaymentResultListener {

    override fun onPaymentSuccess(razorpayPaymentID: String?) {
        paymentActivity.handlePaymentSuccess(razorpayPaymentID)
    }

    /**
     * The error code is dropped. Only the description reaches the failure handler; a null one as "".
     */
    override fun onPaymentError(code: Int, description: String?) {
        paymentActivity.handlePaymentFailure(description ?: "")
    }
}
