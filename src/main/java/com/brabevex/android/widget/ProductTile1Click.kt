/*
 * Forwards a tile click to onChildClick only for a non-null, non-empty permalink; the payload is
 * the constructor's data, not the clicked dto.
 */
package com.brabevex.android.widget

import com.brabevex.android.network.home.ProductTile1DataV2Dto

internal class ProductTile1Click(
    private val clickListener: HorizontalListWidgetClickListener,
    private val data: ProductTile1DataV2Dto
) : (ProductTile1DataV2Dto) -> Unit {
    override fun invoke(dto: ProductTile1DataV2Dto) {
        val permalink = dto.permalink
        if (!permalink.isNullOrEmpty()) {
            clickListener.onChildClick(permalink, data)
        }
    }
}
