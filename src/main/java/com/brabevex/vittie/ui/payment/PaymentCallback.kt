/*
 * Forwards payment results to the activity's success and failure handlers; a null error
 * description becomes an empty string.
 */
package com.brabevex.vittie.ui.payment

import com.razorpay.PaymentResultListener

class PaymentCallback(private val activity: PaymentActivity) : PaymentResultListener {

    override fun onPaymentSuccess(paymentId: String?) {
        activity.handlePaymentSuccess(paymentId)
    }

    override fun onPaymentError(code: Int, description: String?) {
        activity.handlePaymentFailure(description ?: "", true, true)
    }

}
