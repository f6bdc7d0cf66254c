/*
 * Maps the autopay toggle onto the view model: checked shows the autopay payment options, and
 * unchecked shows the regular ones.
 */
package com.brabevex.vittie.ui.payment

import com.brabevex.vittie.domain.util.PaymentOptions
import com.brabevex.vittie.ui.items.AutopaySwitchListener

class AutopaySwitchCallback(val activity: PaymentActivity) : AutopaySwitchListener {

    override fun onCheckedChange(isChecked: Boolean) {
        activity.viewModel.paymentOptionToDisplay.value =
            if (isChecked) PaymentOptions.AUTOPAY_PAYMENT_OPTIONS else PaymentOptions.PAYMENT_OPTIONS
    }

}
