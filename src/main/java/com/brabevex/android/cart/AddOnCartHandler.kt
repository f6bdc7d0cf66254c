/*
 * Adapts a two-argument click callback to addToCartFromAddOns, passing the bound widget's
 * widgetName as the third argument.
 */
package com.brabevex.android.cart

import com.brabevex.android.network.home.WidgetItemDto

class AddOnCartHandler(
    private val addToCartFromAddOns: (String, Any?, String?) -> Unit,
    private val widget: WidgetItemDto
) : (String, Any?) -> Unit {
    override fun invoke(productTile: String, item: Any?) {
        addToCartFromAddOns(productTile, item, widget.widgetName)
    }
}
