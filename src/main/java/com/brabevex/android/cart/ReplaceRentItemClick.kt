/*
 * Converts a clicked rent item to a CartGenericItem for the replace callback; a null callback
 * makes the click a no-op.
 */
package com.brabevex.android.cart

import com.brabevex.android.cart.mapper.toGenericCartItem
import com.brabevex.android.widget.CartRentItem

class ReplaceRentItemClick(
    private val onReplaceItemClick: ((CartGenericItem) -> Unit)?
) : Function1<CartRentItem, Unit> {
    override fun invoke(cartRentItem: CartRentItem) {
        onReplaceItemClick?.invoke(cartRentItem.toGenericCartItem())
    }
}
