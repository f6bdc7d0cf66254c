/*
 * Maps an index to a key by passing the index and items[i] to the key function; an out-of-range
 * index throws.
 */
package com.brabevex.android.pdp

import com.brabevex.android.network.ProductTile5Dto

class ProductsItemKey(
    private val key: (Int, Any?) -> Any?,
    private val items: List<ProductTile5Dto?>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        return key(i, items[i])
    }
}
