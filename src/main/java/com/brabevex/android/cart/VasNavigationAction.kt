/*
 * Navigates to the value-added-service screen for one item by appending the type and the item's
 * vasItem key as path segments, so type "x" with key "k" gives CartVasScreen.route + "/x/k".
 */
package com.brabevex.android.cart

import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.cart.components.VasWidgetData
import com.brabevex.android.cart.model.CartScreen

internal class VasNavigationAction(
    private val activity: CartActivity
) : (String, VasWidgetData, CartVasItemData) -> Unit {

    override fun invoke(type: String, allData: VasWidgetData, currentItem: CartVasItemData) {
        activity.navController.navigate(CartScreen.CartVasScreen.route + "/$type/${currentItem.vasItem.key}")
    }
}
