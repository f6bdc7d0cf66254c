/*
 * Handles a CTA tap by logging a CTA-clicked event for the widget, then passing the CTA's deeplink
 * path, which is null if any link in the chain is null, to DeeplinkUtil.
 */
package com.brabevex.android.home

import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.home.WidgetItemDto

internal class LayoutCtaClickHandler(
    private val activity: LayoutActivity,
    private val widget: WidgetItemDto
): (CtaDto?) -> Unit {
    override fun invoke(cta: CtaDto?) {
        activity.logCTAClickedEvent("Custom Layout Page", widget.id, widget.widgetName)
        DeeplinkUtil.handleDeeplink(cta?.data?.actionData?.deeplinkPath, activity.applicationContext)
    }
}
