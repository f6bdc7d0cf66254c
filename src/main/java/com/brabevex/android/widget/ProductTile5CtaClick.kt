/*
 * Reports a CTA click with the fixed type tag PRODUCT_TILE_5 and the whole bound product, with no
 * conditions.
 */
package com.brabevex.android.widget

import com.brabevex.android.network.ProductTile5Dto

internal class ProductTile5CtaClick(
    private val clickListener: HorizontalListWidgetClickListener,
    private val product: ProductTile5Dto
) : () -> Unit {
    override fun invoke() {
        clickListener.onChildCtaClick(
            "PRODUCT_TILE_5",
            product
        )
    }
}
