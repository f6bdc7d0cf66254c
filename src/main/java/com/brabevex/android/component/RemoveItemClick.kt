/*
 * Works like RemoveClick: calling this no-argument action passes the captured cart item to the
 * remove callback.
 */
package com.brabevex.android.component

import com.brabevex.android.widget.CartBuyItem

class RemoveItemClick (
    private val onRemoveClick: (CartBuyItem) -> Unit,
    private val itemData: CartBuyItem,
) : () -> Unit  {
    override fun invoke() {
        onRemoveClick(itemData)
    }
}
