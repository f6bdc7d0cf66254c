/*
 * Binds a remove handler to one captured item, so invoking this no-argument callback hands that
 * item to the handler.
 */
package com.brabevex.android.component

import com.brabevex.android.widget.CartRentItem

internal class CartOosRemoveClick(
    private val onRemoveClick: (itemData: CartRentItem) -> Unit,
    private val itemData: CartRentItem,
) : Function0<Unit> {
    override fun invoke(){
        onRemoveClick(itemData)
    }
}
