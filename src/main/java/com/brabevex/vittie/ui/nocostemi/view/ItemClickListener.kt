/*
 * Wraps a lambda so a bound row can report its tapped EmiItem and position.
 */
package com.brabevex.vittie.ui.nocostemi.view

import com.brabevex.vittie.domain.model.paymentconfig.EmiItem

class ItemClickListener(val clickListener: (emiItem: EmiItem, position: Int) -> Unit) {
    fun onClick(emiItem: EmiItem, position: Int) =
        clickListener(emiItem, position)
}
