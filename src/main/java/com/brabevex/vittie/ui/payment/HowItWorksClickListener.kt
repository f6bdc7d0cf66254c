/*
 * CTA callback for the autopay consent sheet that only logs a how-it-works analytics event with
 * source payment; the sheet is left open.
 */
package com.brabevex.vittie.ui.payment

import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.ui.bottomsheet.AutoPayConsentBottomSheet

object HowItWorksClickListener : (AutoPayConsentBottomSheet) -> Unit {

    override fun invoke(consentBottomSheet: AutoPayConsentBottomSheet) {
        PaymentModule.sendEvent(
            "Autopay Pitch Opened CTA how does it work clicked ",
            hashMapOf("source" to "payment")
        )
    }

}
