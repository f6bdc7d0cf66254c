/*
 * Handles clicks on an option widget's header, footer and child tiles. Each opens the deeplink
 * path nested in the supplied CTA; if any link in that chain is null, a null deeplink is passed
 * on. Only child tile clicks log a widget click event.
 */
package com.brabevex.android.home

import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.ImageTileDataDto
import com.brabevex.android.network.OptionWidgetDto
import com.brabevex.android.network.home.WidgetItemDto
import com.brabevex.android.widget.OptionWidgetClickListener

class OptionWidgetClickHandler(
    private val activity: LayoutActivity,
    private val widget: WidgetItemDto
) : OptionWidgetClickListener {
    override fun onHeaderClick(data: OptionWidgetDto, cta: CtaDto?) {
        DeeplinkUtil.handleDeeplink(cta?.data?.actionData?.deeplinkPath, activity.applicationContext)
    }

    override fun onFooterClick(data: OptionWidgetDto, cta: CtaDto?) {
        DeeplinkUtil.handleDeeplink(cta?.data?.actionData?.deeplinkPath, activity.applicationContext)
    }

    /**
     * The tapped tile data is not used. Navigation depends solely on the cta argument.
     */
    override fun onChildClick(data: ImageTileDataDto, cta: CtaDto?) {
        activity.logCTAClickedEvent("Custom Layout Page", widget.id, widget.widgetName)

        DeeplinkUtil.handleDeeplink(cta?.data?.actionData?.deeplinkPath, activity.applicationContext)
    }
}
