/*
 * Runs when the user picks switch-to-manual on the autopay sheet. It sets the view model's
 * displayed option to PAYMENT_OPTIONS, dismisses the sheet and logs an event for the flow.
 */
package com.brabevex.vittie.ui.payment

import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.domain.util.AutopayUiFlow
import com.brabevex.vittie.domain.util.PaymentOptions
import com.brabevex.vittie.ui.bottomsheet.AutoPayBottomSheet

import java.util.HashMap

internal class AutopaySwitchToManualHandler(
    private val activity: PaymentActivity,
    private val autopayUiFlow: AutopayUiFlow?
) : (AutoPayBottomSheet) -> Unit {

    override fun invoke(it: AutoPayBottomSheet) {
        activity.viewModel.paymentOptionToDisplay.value =
            PaymentOptions.PAYMENT_OPTIONS
        it.dismiss()
        // A null flow sends no event, but the option change and the dismissal still happen.
        if (autopayUiFlow == AutopayUiFlow.NEWORDER) {
            PaymentModule.sendEvent(
                "Autopay_ACQ: Switch to manual payments- know more payment screen",
                HashMap()
            )
        } else if (autopayUiFlow == AutopayUiFlow.RENEWALS) {
            PaymentModule.sendEvent(
                "Autopay Renewals KM bottom sheet - Switch to manual payments",
                HashMap()
            )
        }
    }
}
