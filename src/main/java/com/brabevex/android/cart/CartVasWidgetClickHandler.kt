/*
 * Navigates to the summary VAS screen for a tapped item. The route is built from the base route,
 * the type and the item's vasItem key joined by slashes, so type "t" and key "k" give
 * "<base>/t/k".
 */
package com.brabevex.android.cart

import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.cart.components.VasWidgetData
import com.brabevex.android.cart.model.CartScreen

class CartVasWidgetClickHandler(
    private val activity: CartActivity,
) : Function3<String, VasWidgetData, CartVasItemData, Unit> {
    override fun invoke(type: String, allData: VasWidgetData, currentItem: CartVasItemData) {
        activity.navController.navigate(
            "${CartScreen.SummaryVasScreen.route}/$type/${currentItem.vasItem.key}"
        )
    }
}
