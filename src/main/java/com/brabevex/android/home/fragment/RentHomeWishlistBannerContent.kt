/*
 * Implements the composable content of an AnimatedVisibility slot as a class that carries the
 * banner data, fragment, widget item and ComposeView. Each invocation ignores the visibility scope
 * and draws BannerWidget1 in the BUY_NEW theme, with its click going to RentBannerClickHandler.
 */
package com.brabevex.android.home.fragment

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.network.BannerWidget1Dto
import com.brabevex.android.network.home.WidgetItemDto
import com.brabevex.android.widget.BannerWidget1

/**
 * The banner drawn inside the rent home's AnimatedVisibility; a tap is handled like a plain banner.
 */
internal class RentHomeWishlistBannerContent(
    private val bannerData: BannerWidget1Dto,
    private val fragment: RentHomeFragment,
    private val item: WidgetItemDto,
    private val view: ComposeView
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(p1: AnimatedVisibilityScope) {
        // Each recomposition builds a fresh RentBannerClickHandler from the same three captured
        // values.
        BannerWidget1(
            widgetData = bannerData,
            type = ThemeType.BUY_NEW,
            onClick = RentBannerClickHandler(fragment, item, view)
        )
    }
}
