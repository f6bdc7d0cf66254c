/*
 * Turns an (index, product) key function into an index-only one by looking each product up in
 * items.
 */
package com.brabevex.android.pdp.component

import com.brabevex.android.network.pdp.RelatedProduct

class RelatedProductItemKey(
    private val key: ((Int, RelatedProduct) -> Any),
    private val items: List<RelatedProduct>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
