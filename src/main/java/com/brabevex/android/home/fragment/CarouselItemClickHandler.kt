/*
 * Handles a tap on a carousel media item by sending a widget click event that carries the item's
 * position in the carousel, then opening the item's CTA path as a deeplink.
 */
package com.brabevex.android.home.fragment

import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.network.home.WidgetItemDto
import com.brabevex.android.widget.CarouselWidget1Data
import com.brabevex.android.widget.MediaItemData

/**
 * Carousel item click handler: reports the clicked item's index and opens its CTA deeplink.
 */
internal class CarouselItemClickHandler(
    private val fragment: BuyHomeFragment,
    private val widget: WidgetItemDto,
    private val carousel: CarouselWidget1Data,
    private val view: ComposeView,
) : Function1<MediaItemData?, Unit> {

    /**
     * The index is the position of the first element equal to the tapped item, so items [A, B, A]
     * with A tapped give 0; a null items list gives a null index.
     */
    override fun invoke(item: MediaItemData?) {
        (fragment.activity as HomeActivity).sendWidgetClickEvent(
            "Buy Home Page",
            widget.id,
            widget.widgetName,
            hashMapOf("index" to carousel.items?.indexOf(carousel.items?.firstOrNull { it?.equals(item) == true }))
        )
        DeeplinkUtil.handleDeeplink(item?.cta?.path, view.context)
    }
}
