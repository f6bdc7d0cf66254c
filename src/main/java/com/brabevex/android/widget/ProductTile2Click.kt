/*
 * Always forwards a tile click; a null product permalink becomes an empty string, and the payload
 * is the constructor's data.
 */
package com.brabevex.android.widget

import com.brabevex.android.network.ProductTile2DataDto

internal class ProductTile2Click(
    private val clickListener: HorizontalListWidgetClickListener,
    private val data: ProductTile2DataDto
) : (ProductTile2DataDto) -> Unit {
    override fun invoke(dto: ProductTile2DataDto) {
        val productPermalink = dto.productPermalink.orEmpty()
        clickListener.onChildClick(productPermalink, data)
    }
}
