/*
 * Supplies the body of an animated-visibility block that draws the first global home banner. Each
 * invocation renders BannerWidget1 with the banner data, the BUY_NEW theme and a
 * GlobalHomeBannerCtaHandler bound to the same fragment, widget and view, so banner taps are
 * logged and routed through that handler.
 */
package com.brabevex.android.home.fragment

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.network.BannerWidget1Dto
import com.brabevex.android.network.home.WidgetItemDto
import com.brabevex.android.widget.BannerWidget1

/**
 * Animated-visibility content that renders the first global home banner.
 */
internal class GlobalHomeBannerContent(
    private val banner: BannerWidget1Dto,
    private val fragment: BuyHomeFragment,
    private val widget: WidgetItemDto,
    private val view: ComposeView,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, i: Int) {
        // Start and end are guarded by the same check, so a trace section is opened and closed
        // only while Compose tracing is active.
        if (isTraceInProgress()) {
            traceEventStart(
                -2092412524,
                i,
                -1,
                "com.brabevex.android.home.fragment.BuyHomeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BuyHomeFragment.kt:387)"
            )
        }
        // A new handler instance is built on every invocation.
        BannerWidget1(
            banner,
            null,
            ThemeType.BUY_NEW,
            GlobalHomeBannerCtaHandler(fragment, widget, view),
            composer,
            392,
            2
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
