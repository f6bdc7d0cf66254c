/*
 * Handles a tap on a carousel media item. It logs a widget click event that carries the item's
 * position in the carousel, then opens the item's CTA path as a deeplink.
 */
package com.brabevex.android.home

import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.network.home.WidgetItemDto
import com.brabevex.android.widget.CarouselWidget1Data
import com.brabevex.android.widget.MediaItemData

internal class CarouselItemClickListener(
    private val activity: LayoutActivity,
    private val widget: WidgetItemDto,
    private val carouselData: CarouselWidget1Data,
) : (MediaItemData?) -> Unit {
    override fun invoke(p1: MediaItemData?) {
        activity.sendWidgetClickEvent(
            screenName = "Custom Layout Page",
            widgetId = widget.id,
            widgetName = widget.widgetName,
            params = hashMapOf(
                "index" to carouselData.items?.indexOf(
                    carouselData.items?.find { it?.equals(p1) == true }
                )
            )
        )

        DeeplinkUtil.handleDeeplink(
            deeplink = p1?.cta?.path,
            context = activity.applicationContext
        )
    }
}
