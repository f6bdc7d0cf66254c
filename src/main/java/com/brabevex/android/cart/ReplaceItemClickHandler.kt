/*
 * Converts a clicked CartBuyItem with toGenericCartItem and hands it to the optional callback;
 * when the callback is null, no conversion happens.
 */
package com.brabevex.android.cart

import com.brabevex.android.cart.mapper.toGenericCartItem
import com.brabevex.android.widget.CartBuyItem

internal class ReplaceItemClickHandler(
    private val onReplaceItemClick: ((CartGenericItem) -> Unit)?
) : (CartBuyItem) -> Unit {
    override fun invoke(it: CartBuyItem) {
        onReplaceItemClick?.invoke(it.toGenericCartItem())
    }
}
