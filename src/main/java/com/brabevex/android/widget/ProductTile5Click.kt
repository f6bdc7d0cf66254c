/*
 * On click, forwards the bound product's permalink with its id; nothing happens when the permalink
 * is null, though an empty one still passes.
 */
package com.brabevex.android.widget

import com.brabevex.android.network.ProductTile5Dto

internal class ProductTile5Click(
    private val product: ProductTile5Dto,
    private val clickListener: HorizontalListWidgetClickListener
) : () -> Unit {
    override fun invoke() {
        product.permalink?.let { permalink ->
            clickListener.onChildClick(
                permalink,
                product.id
            )
        }
    }
}
