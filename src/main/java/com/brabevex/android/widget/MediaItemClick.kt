/*
 * Forwards a media item click to onChildClick only when its CTA path is non-empty, sending that
 * path with the component's data rather than the media item.
 */
package com.brabevex.android.widget

import com.brabevex.android.network.ComponentItemDto

internal class MediaItemClick(
    private val clickListener: HorizontalListWidgetClickListener,
    private val component: ComponentItemDto
) : (MediaItemData) -> Unit {

    override fun invoke(mediaItem: MediaItemData) {
        mediaItem.cta?.path?.takeIf { it.isNotEmpty() }?.let { path ->
            clickListener.onChildClick(
                mediaItem.cta?.path ?: "brabevex://home",
                component.data
            )
        }
    }
}
