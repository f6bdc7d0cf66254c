/*
 * Binds one cart item to a remove callback, so each call of this no-argument action passes that
 * item back.
 */
package com.brabevex.android.component

import com.brabevex.android.widget.CartBuyItem

class RemoveClick(
    private val onRemoveClick: (CartBuyItem) -> Unit,
    private val itemData: CartBuyItem,
): () -> Unit {
    override fun invoke() {
        onRemoveClick(itemData)
    }
}
