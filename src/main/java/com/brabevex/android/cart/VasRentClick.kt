/*
 * Adapter for the VAS widget's rent action that forwards the widget data and current selection to
 * onVasClick, tagged with the label Rent.
 */
package com.brabevex.android.cart

import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.cart.components.VasWidgetData

class VasRentClick(
    private val onVasClick: (String, VasWidgetData, CartVasItemData) -> Unit,
) : (VasWidgetData, CartVasItemData) -> Unit {
    override fun invoke(allData: VasWidgetData, currentSelection: CartVasItemData) {
        onVasClick("Rent", allData, currentSelection)
    }
}
