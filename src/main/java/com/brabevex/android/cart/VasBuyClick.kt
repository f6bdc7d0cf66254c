/*
 * Adapter for the VAS widget's buy action that forwards the widget data and current selection to
 * onVasClick, tagged with the label Buy.
 */
package com.brabevex.android.cart

import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.cart.components.VasWidgetData

class VasBuyClick(
    private val onVasClick: (String, VasWidgetData, CartVasItemData) -> Unit,
) : (VasWidgetData, CartVasItemData) -> Unit {
    override fun invoke(allData: VasWidgetData, currentSelection: CartVasItemData) {
        onVasClick("Buy", allData, currentSelection)
    }
}
