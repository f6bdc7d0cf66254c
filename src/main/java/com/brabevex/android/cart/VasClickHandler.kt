/*
 * Forwards a Vas click to the callback, prepending the fixed item type "Buy"; the widget data and
 * current selection pass through unchanged.
 */
package com.brabevex.android.cart

import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.cart.components.VasWidgetData

internal class VasClickHandler(
    private val onVasClick: (itemType: String, allData: VasWidgetData, currentSelection: CartVasItemData) -> Unit
) : (VasWidgetData, CartVasItemData) -> Unit {
    override fun invoke(allData: VasWidgetData, currentSelection: CartVasItemData) {
        onVasClick(
            "Buy",
            allData,
            currentSelection
        )
    }
}
