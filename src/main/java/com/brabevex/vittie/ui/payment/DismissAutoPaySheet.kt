/*
 * A stateless singleton used as the know-more sheet's dismiss callback; it only closes the sheet.
 */
package com.brabevex.vittie.ui.payment

import com.brabevex.vittie.ui.bottomsheet.AutoPayBottomSheet

object DismissAutoPaySheet : (AutoPayBottomSheet) -> Unit {

    override fun invoke(autopayBottomSheet: AutoPayBottomSheet) {
        autopayBottomSheet.dismiss()
    }

}
