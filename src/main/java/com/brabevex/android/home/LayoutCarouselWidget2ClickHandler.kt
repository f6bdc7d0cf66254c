/*
 * Handles a tap on a carousel item. It logs a widget click event tagged with the widget's id and
 * name and the item's label, then passes the CTA's deeplink path, which may be null, to
 * DeeplinkUtil with the application context.
 */
package com.brabevex.android.home

import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.network.CarouselWidget2TemplateWidgetDataDto
import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.home.WidgetItemDto

internal class LayoutCarouselWidget2ClickHandler(
    private val activity: LayoutActivity,
    private val widget: WidgetItemDto,
) : (CarouselWidget2TemplateWidgetDataDto, CtaDto?) -> Unit {
    override fun invoke(item: CarouselWidget2TemplateWidgetDataDto, cta:CtaDto?) {
        activity.sendWidgetClickEvent("Custom Layout Page", widget.id, widget.widgetName, hashMapOf("item" to item.label))
        DeeplinkUtil.handleDeeplink(cta?.data?.actionData?.deeplinkPath, activity.applicationContext)
    }
}
