/*
 * Binds a cart item to an optional replace callback; calling this action does nothing when the
 * callback is null.
 */
package com.brabevex.android.component

import com.brabevex.android.widget.CartBuyItem

class ReplaceItemClick (
    private val onReplaceItemClick: ((CartBuyItem) -> Unit)?,
    private val itemData: CartBuyItem,
) : () -> Unit  {
    override fun invoke() {
        onReplaceItemClick?.invoke(itemData)
    }
}
