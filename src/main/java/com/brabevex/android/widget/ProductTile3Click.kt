/*
 * Forwards a click only when the clicked tile's product permalink is non-null and non-empty,
 * passing it with the constructor's data rather than the clicked tile.
 */
package com.brabevex.android.widget

import com.brabevex.android.network.ProductTile3DataDto

internal class ProductTile3Click(
    private val clickListener: HorizontalListWidgetClickListener,
    private val data: ProductTile3DataDto
) : (ProductTile3DataDto) -> Unit {
    override fun invoke(it: ProductTile3DataDto) {
        val productPermalink = it.productPermalink
        if (!productPermalink.isNullOrEmpty()) {
            clickListener.onChildClick(productPermalink, data)
        }
    }
}
