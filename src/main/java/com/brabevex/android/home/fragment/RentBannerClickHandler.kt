/*
 * Handles a banner click: logs a CTA click for the widget through the host HomeActivity, then
 * opens the CTA's deeplink with the compose view's context.
 */
package com.brabevex.android.home.fragment

import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.ImageTileDataDto
import com.brabevex.android.network.home.WidgetItemDto

@Suppress("unused")
class RentBannerClickHandler(
    private val fragment: RentHomeFragment,
    private val widget: WidgetItemDto,
    private val composeView: ComposeView
) : Function2<ImageTileDataDto?, CtaDto?, Unit> {
    /**
     * The fragment's activity must be a HomeActivity, or the cast throws before any deeplink is
     * handled.
     */
    override fun invoke(tile: ImageTileDataDto?, cta: CtaDto?) {
        (fragment.activity as HomeActivity).logCTAClickedEvent(
            "Rent Home Page",
            widget.id,
            widget.widgetName
        )
        // A null cta or any null step in this chain yields a null path.
        val deeplinkPath = cta?.data?.actionData?.deeplinkPath
        DeeplinkUtil.handleDeeplink(deeplinkPath, composeView.context)
    }
}
