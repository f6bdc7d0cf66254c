/*
 * Binds one cart item to the modifier listener; each call of this no-argument action reports a
 * decrement for that item.
 */
package com.brabevex.android.component

import com.brabevex.android.widget.CartBuyItem

class DecrementClick(
    private val cartBuyItemModifierClickListener: CartBuyItemModifierClickListener,
    private val itemData: CartBuyItem,
) : () -> Unit {
    override fun invoke() {
        cartBuyItemModifierClickListener.onDecrementClick(itemData)
    }

}
