/*
 * Handles a CTA tap on a buy-home banner by logging a click for the widget, then opening the CTA's
 * deeplink path with the ComposeView's context.
 */
package com.brabevex.android.home.fragment

import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.ImageTileDataDto
import com.brabevex.android.network.home.WidgetItemDto

/**
 * CTA click handler for buy home banners: logs the click and opens the CTA deeplink.
 */
internal class BuyHomeBannerCtaHandler(
    private val fragment: BuyHomeFragment,
    private val widget: WidgetItemDto,
    private val view: ComposeView,
) : Function2<ImageTileDataDto?, CtaDto?, Unit> {

    /**
     * Logging runs first and casts the fragment's activity to HomeActivity, so a detached or
     * differently hosted fragment throws before any navigation happens; the tile argument is not
     * read.
     */
    override fun invoke(dto: ImageTileDataDto?, cta: CtaDto?) {
        (fragment.activity as HomeActivity).logCTAClickedEvent(
            "Buy Home Page",
            widget.id,
            widget.widgetName
        )
        DeeplinkUtil.handleDeeplink(cta?.data?.actionData?.deeplinkPath, view.context)
    }
}
