/*
 * Binds one cart item to an image-click callback as a no-argument action that passes that item's
 * permalink.
 */
package com.brabevex.android.component

import com.brabevex.android.widget.CartBuyItem

class CartImageClick(
    private val onCartImageClick: (String) -> Unit,
    private val itemData: CartBuyItem,
) : () -> Unit {
    override fun invoke() {
        onCartImageClick(itemData.permalink)
    }
}
