/*
 * A stateless singleton passed as the consent sheet's dismiss callback; it only closes the sheet.
 */
package com.brabevex.vittie.ui.payment

import com.brabevex.vittie.ui.bottomsheet.AutoPayConsentBottomSheet

object DismissAutoPayConsentSheet : (AutoPayConsentBottomSheet) -> Unit {

    override fun invoke(consentBottomSheet: AutoPayConsentBottomSheet) {
        consentBottomSheet.dismiss()
    }

}
