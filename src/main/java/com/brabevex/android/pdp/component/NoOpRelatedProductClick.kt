/*
 * Supplies a shared click handler for related products that ignores every click.
 */
package com.brabevex.android.pdp.component

import com.brabevex.android.network.pdp.RelatedProduct

internal object NoOpRelatedProductClick : (RelatedProduct) -> Unit {
    override fun invoke(it: RelatedProduct) {
        //do nothing
    }
}
