/*
 * Handles the switch-to-manual action in the autopay consent sheet: the view model is told to show
 * the regular payment options, the sheet is dismissed and an analytics event is sent.
 */
package com.brabevex.vittie.ui.payment

import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.domain.util.PaymentOptions
import com.brabevex.vittie.ui.bottomsheet.AutoPayConsentBottomSheet

class AutoPayConsentSwitchListener(private val activity: PaymentActivity) : (AutoPayConsentBottomSheet) -> Unit {

    override fun invoke(consentBottomSheet: AutoPayConsentBottomSheet) {
        activity.viewModel.paymentOptionToDisplay.value = PaymentOptions.PAYMENT_OPTIONS
        consentBottomSheet.dismiss()
        PaymentModule.sendEvent(
            "Autopay Renewals KM bottom sheet - Switch to manual payments",
            HashMap()
        )
    }

}
