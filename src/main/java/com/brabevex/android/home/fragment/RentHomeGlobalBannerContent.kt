/*
 * Composable wrapper that draws one banner widget in the BUY_NEW theme. On a tap it logs the
 * click, then follows the tapped CTA's deep link.
 */
package com.brabevex.android.home.fragment

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.network.BannerWidget1Dto
import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.ImageTileDataDto
import com.brabevex.android.network.home.WidgetItemDto
import com.brabevex.android.widget.BannerWidget1

/**
 * Shows BUY_NEW-themed BannerWidget1 and reports CTA clicks as "Global Home Page".
 */
@Suppress("unused")
class RentHomeGlobalBannerContent(
    private val banner: BannerWidget1Dto,
    private val fragment: RentHomeFragment,
    private val widget: WidgetItemDto,
    private val composeView: ComposeView
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // The cast requires the fragment to be attached to a HomeActivity when the banner is
        // tapped, or it throws. The event is logged before navigation, so it is recorded even when
        // cta, data or actionData is null and deeplinkPath is null.
        BannerWidget1(
            widgetData = banner,
            type = ThemeType.BUY_NEW,
            onClick = { _: ImageTileDataDto?, cta: CtaDto? ->
                (fragment.activity as HomeActivity).logCTAClickedEvent(
                    "Global Home Page",
                    widget.id,
                    widget.widgetName
                )
                val deeplinkPath = cta?.data?.actionData?.deeplinkPath
                DeeplinkUtil.handleDeeplink(deeplinkPath, composeView.context)
            }
        )
    }
}
