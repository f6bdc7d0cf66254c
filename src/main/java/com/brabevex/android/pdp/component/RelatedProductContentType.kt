/*
 * Reports null as the content type for each valid index into the related product list.
 */
package com.brabevex.android.pdp.component

import com.brabevex.android.network.pdp.RelatedProduct

class RelatedProductContentType(
    private val items: List<RelatedProduct>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
