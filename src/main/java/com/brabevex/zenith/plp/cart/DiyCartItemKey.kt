package com.brabevex.zenith.plp.cart

import com.brabevex.android.zenith.network.catalogue.CartItemDto

// Maps a list index to the lazy-list key of the item at that index.
internal class DiyCartItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<CartItemDto?>
) : (Int) -> Any? {
    /**
     * An index outside items throws; null entries are passed to key.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
