/*
 * Handles the switch-to-manual action in the new-order autopay sheet: the view model shows the
 * regular payment options, the sheet is dismissed and a know-more analytics event is sent.
 */
package com.brabevex.vittie.ui.payment

import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.domain.util.PaymentOptions
import com.brabevex.vittie.ui.bottomsheet.AutoPayBottomSheet

class SwitchToManualListener(private val activity: PaymentActivity) : (AutoPayBottomSheet) -> Unit {

    override fun invoke(autopayBottomSheet: AutoPayBottomSheet) {
        activity.viewModel.paymentOptionToDisplay.value = PaymentOptions.PAYMENT_OPTIONS
        autopayBottomSheet.dismiss()
        PaymentModule.sendEvent(
            "Autopay_ACQ: Switch to manual payments- know more payment screen",
            HashMap()
        )
    }

}
