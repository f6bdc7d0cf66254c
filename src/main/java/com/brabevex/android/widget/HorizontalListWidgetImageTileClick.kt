package com.brabevex.android.widget

import com.brabevex.android.network.ComponentItemDto

/**
 * Forwards an IMAGE_TILE tap with the tile's CTA path and the component's data, so the listener
 * can find the tapped component by its data.
 */
internal class HorizontalListWidgetImageTileClick(
    private val clickListener: HorizontalListWidgetClickListener,
    private val componentDto: ComponentItemDto
) : (MediaItemData) -> Unit {
    override fun invoke(item: MediaItemData) {
        clickListener.onChildClick(item.cta?.path.orEmpty(), componentDto.data)
    }
}
