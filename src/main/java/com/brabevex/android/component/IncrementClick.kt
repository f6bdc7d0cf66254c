/*
 * Binds one cart item to the modifier listener; each call of this no-argument action reports an
 * increment for that item.
 */
package com.brabevex.android.component

import com.brabevex.android.widget.CartBuyItem

class IncrementClick(
    private val cartBuyItemModifierClickListener: CartBuyItemModifierClickListener,
    private val itemData: CartBuyItem,
) : () -> Unit {
    override fun invoke() {
        cartBuyItemModifierClickListener.onIncrementClick(itemData)
    }

}
