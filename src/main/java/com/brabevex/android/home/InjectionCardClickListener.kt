/*
 * Handles the two tap targets of an injection card. Both log the same widget click event. A card
 * tap follows the card's cta deeplink, and the CTA button follows alternateCta instead.
 */
package com.brabevex.android.home

import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.network.home.WidgetItemDto

class InjectionCardClickListener(
    private val activity: LayoutActivity,
    private val widget: WidgetItemDto
) : InjectionCardListener {
    override fun onCardClick(data: InjectionCardData) {
        activity.logCTAClickedEvent("Custom Layout Page", widget.id, widget.widgetName)

        DeeplinkUtil.handleDeeplink(data.cta?.deeplink, activity.applicationContext)
    }

    override fun onCtaClick(data: InjectionCardData) {
        activity.logCTAClickedEvent("Custom Layout Page", widget.id, widget.widgetName)
        DeeplinkUtil.handleDeeplink(data.alternateCta?.deeplink, activity.applicationContext)
    }
}
