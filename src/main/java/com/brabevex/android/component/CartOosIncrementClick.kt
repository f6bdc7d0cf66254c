/*
 * Wraps one cart rent item and its listener into a no-argument callback that reports an increment
 * click for that item.
 */
package com.brabevex.android.component

import com.brabevex.android.widget.CartRentItem

internal class CartOosIncrementClick(
    private val listener: CartRentItemModifierClickListener,
    private val itemData: CartRentItem,
) : Function0<Unit> {
    override fun invoke(){
        listener.onIncrementClick(itemData)
    }
}
