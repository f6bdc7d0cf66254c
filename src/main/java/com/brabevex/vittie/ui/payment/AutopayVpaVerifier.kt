/*
 * Forwards each autopay VPA verification request to the payment activity's view model check.
 */
package com.brabevex.vittie.ui.payment

import com.brabevex.vittie.ui.listener.AutopayUpiPaymentListener

class AutopayVpaVerifier(private val paymentActivity: PaymentActivity) : AutopayUpiPaymentListener {

    override fun verifyVpa(vpa: String) {
        paymentActivity.viewModel.verifyVpaCheck(vpa)
    }
}
