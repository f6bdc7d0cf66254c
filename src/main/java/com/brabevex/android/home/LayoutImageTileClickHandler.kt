/*
 * Handles an image tile tap by logging a CTA-clicked event for its widget, then opening the CTA's
 * deeplink path, which may be null, through DeeplinkUtil.
 */
package com.brabevex.android.home

import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.ImageTileDataDto
import com.brabevex.android.network.home.WidgetItemDto

internal class LayoutImageTileClickHandler(
    private val activity: LayoutActivity,
    private val widget: WidgetItemDto,
) : (ImageTileDataDto?, CtaDto?) -> Unit {
    override fun invoke(item: ImageTileDataDto?, cta:CtaDto?) {
        activity.logCTAClickedEvent("Custom Layout Page", widget.id, widget.widgetName)
        DeeplinkUtil.handleDeeplink(cta?.data?.actionData?.deeplinkPath, activity.applicationContext)
    }
}
