/*
 * Builds the product image carousel: a horizontal pager of hero images, with a column of action
 * buttons drawn over its top-end corner. Each button wraps its callback in a small action class,
 * remembered against the callback's inputs so recompositions reuse the same handler. When the
 * related-products icon is shown, a timed effect flips a state flag that paints a white circle
 * behind that icon and later clears it. Out-of-stock products dim the pager to half opacity but
 * leave the buttons at full strength. A preview function renders the theme with no content.
 */
package com.brabevex.android.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.Util
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import kotlinx.coroutines.delay

@OptIn(ExperimentalPagerApi::class)
@Composable
fun PdpImageCarousel(
    imageUrls: List<String>,
    modifier: Modifier = Modifier,
    isOutOfStock: Boolean = false,
    themeType: ThemeType = ThemeType.GENERIC,
    isWishListed: Boolean = false,
    onHeartClicked: (Boolean) -> Unit,
    onShareClick: () -> Unit,
    showRelatedProductsIcon: Boolean = false,
    onRelatedProductsClick: () -> Unit,
    onImageClick: ((Int) -> Unit)? = null
) {
    val pagerState = Util.rememberAutoScrollPagerState()
    // False by default; only the effect below changes it, and it only affects the related-products
    // icon's background.
    val showTooltip = remember { mutableStateOf(false) }

    // Briefly highlights the related-products icon once after it appears
    if (showRelatedProductsIcon) {
        // Keyed on Unit, so recomposition does not restart it; if the icon is hidden the effect is
        // cancelled, and showing the icon again runs it from the start.
        LaunchedEffect(Unit) {
            // Timeline from the start of the effect: white at 0.8 s, transparent again at 2.8 s.
            delay(800)
            showTooltip.value = true
            delay(2000)
            showTooltip.value = false
        }
    }

    AgoraTheme(themeType) {
        AgoraSurface(modifier) {
            Box {
                // The page count equals the list size, so each page index handed to HeroImagePage
                // is in range; an empty list gives zero pages.
                HorizontalPager(
                    count = imageUrls.size,
                    state = pagerState,
                    modifier = Modifier.alpha(if (isOutOfStock) 0.5f else 1f)
                ) { page ->
                    HeroImagePage(imageUrls, page, onImageClick)
                }
                // Declared after the pager inside the Box, so the buttons draw on top of the
                // images at the top-end corner.
                Column(modifier = Modifier.align(Alignment.TopEnd)) {
                    if (showRelatedProductsIcon) {
                        IconButton(
                            onClick = remember(onRelatedProductsClick) {
                                RelatedProductsClickAction(onRelatedProductsClick)
                            },
                            modifier = Modifier.background(
                                if (showTooltip.value) Color.White else Color.Transparent,
                                CircleShape
                            )
                        ) {
                            Icon(Icons.Filled.List, contentDescription = null)
                        }
                    }
                    IconButton(
                        onClick = remember(onShareClick) { ShareClickAction(onShareClick) }
                    ) {
                        Icon(Icons.Filled.Share, contentDescription = null)
                    }
                    IconButton(
                        onClick = remember(onHeartClicked, isWishListed) {
                            HeartClickAction(onHeartClicked, isWishListed)
                        }
                    ) {
                        // Filled heart when wish-listed, outline heart otherwise.
                        Icon(
                            if (isWishListed) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                            contentDescription = null
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun PdpImageCarPrev() {
    // Empty content, so the preview shows only the theme.
    AgoraTheme {
    }
}
