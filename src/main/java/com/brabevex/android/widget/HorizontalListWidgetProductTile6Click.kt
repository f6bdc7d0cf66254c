package com.brabevex.android.widget

import com.brabevex.android.network.home.ProductTile1DataV2Dto

/**
 * Forwards a PRODUCT_TILE_6 tap with the tapped tile's permalink and data; a null tile or an empty
 * permalink sends nothing.
 */
internal class HorizontalListWidgetProductTile6Click(
    private val clickListener: HorizontalListWidgetClickListener
) : (ProductTile1DataV2Dto?) -> Unit {
    override fun invoke(dto: ProductTile1DataV2Dto?) {
        val permalink = dto?.permalink
        if (!permalink.isNullOrEmpty()) {
            clickListener.onChildClick(permalink, dto)
        }
    }
}
