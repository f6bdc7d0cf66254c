/*
 * Forwards the clicked tile itself with its permalink; a null tile or null permalink is dropped,
 * but an empty permalink still passes.
 */
package com.brabevex.android.widget

import com.brabevex.android.network.home.ProductTile1DataV2Dto

internal class ProductTile1NullableClick(
    private val clickListener: HorizontalListWidgetClickListener
) : (ProductTile1DataV2Dto?) -> Unit {
    override fun invoke(
        dto: ProductTile1DataV2Dto?
    ) {
        val permalink = dto?.permalink
        if (dto != null && permalink != null) {
            clickListener.onChildClick(permalink, dto)
        }
    }
}
