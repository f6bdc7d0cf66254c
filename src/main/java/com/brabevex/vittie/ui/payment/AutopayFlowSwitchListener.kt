/*
 * Switches the payment screen to the autopay options, then logs an event whose name depends on
 * whether the flow is a new order or a renewal. Any other flow still changes the options but logs
 * nothing.
 */
package com.brabevex.vittie.ui.payment

import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.domain.util.AutopayUiFlow
import com.brabevex.vittie.domain.util.PaymentOptions

class AutopayFlowSwitchListener(val activity: PaymentActivity) : (AutopayUiFlow) -> Unit {
    override fun invoke(autopayUiFlow: AutopayUiFlow) {
        activity.viewModel.paymentOptionToDisplay.value = PaymentOptions.AUTOPAY_PAYMENT_OPTIONS
        if (autopayUiFlow == AutopayUiFlow.NEWORDER) {
            PaymentModule.sendEvent(
                "Autopay_ACQ: Switch To Autopay- payment screen",
                HashMap()
            )
        } else if (autopayUiFlow == AutopayUiFlow.RENEWALS) {
            PaymentModule.sendEvent(
                "CTA tapped Switch To Autopay - Payment Screen",
                HashMap()
            )
        }
    }
}
