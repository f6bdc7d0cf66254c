/*
 * Adapts a two-argument VAS click callback to the three-argument form and always passes the fixed
 * "Rent" label as the first argument.
 */
package com.brabevex.android.cart

import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.cart.components.VasWidgetData

internal class VasClickForwarder(private val onVasClick: (String, VasWidgetData, CartVasItemData) -> Unit) :
  (VasWidgetData, CartVasItemData) -> Unit {
  override fun invoke(allData: VasWidgetData, chosenItem: CartVasItemData) {
    onVasClick("Rent", allData, chosenItem)
  }
}
