/*
 * Shows a horizontally paged image carousel for a product detail view, loading each page's image
 * with Coil after forcing an https prefix and requesting a 500-wide transformed URL. Everything
 * sits in one Box, so the out-of-stock banner and the page indicator are drawn over the pager in
 * declaration order. Taps report the tapped page index through onImageClick. One pager state is
 * shared by the pager and the indicator, so the indicator follows whichever page is showing.
 */
package com.brabevex.zenith.plp.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.common.CloudinaryHelper
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.unlmtdBlue1
import com.brabevex.android.common.ui.theme.unlmtdBlue5
import com.brabevex.android.common.ui.theme.unlmtdGrayPurple1
import com.brabevex.android.common.ui.theme.unlmtdGrayPurple2
import com.brabevex.android.common.ui.theme.white
import com.brabevex.zenith.R
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.util.Util
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator

@OptIn(ExperimentalPagerApi::class)
@Composable
fun PdpImageCarousel(
    imageUrls: List<String>?,
    modifier: Modifier = Modifier,
    isOutOfStock: Boolean = false,
    onImageClick: ((Int) -> Unit)? = null
) {
    // The indicator must receive this same state instance; a separate one would leave its dots out
    // of step with the visible page.
    val pagerState = Util.rememberAutoScrollPagerState()
    // Screen width in dp, used below to give every page a fixed height of about two thirds of the
    // width, e.g. 360dp gives 240.12dp.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    ZenithTheme {
        Box(modifier.background(unlmtdBlue5)) {
            // A null list gives a count of zero, so no pages are built, and getOrNull guards
            // against a page index outside the list.
            HorizontalPager(
                count = imageUrls?.size ?: 0,
                modifier = Modifier,
                state = pagerState
            ) { page ->
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(
                            CloudinaryHelper.getTransformedWidthUrl(
                                Util.ensureHttpsPrefix(
                                    imageUrls?.getOrNull(page).orEmpty()
                                ), 500
                            )
                        )
                        .crossfade(250)
                        .build(),
                    contentDescription = "hero_image",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height((screenWidth * 0.667).toFloat().dp)
                        .clickable { onImageClick?.invoke(page) },
                    placeholder = painterResource(R.drawable.placeholder),
                    error = painterResource(R.drawable.placeholder),
                    contentScale = ContentScale.FillWidth,
                )
            }

            // With the Box's default top-start alignment, the 40dp banner covers the top strip of
            // the image.
            if (isOutOfStock) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .background(unlmtdGrayPurple2)
                        .height(40.dp)
                ) {
                    // The text is centred horizontally by textAlign over the full width and
                    // vertically by align within the banner.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center),
                        text = "Stock Coming Soon",
                        textAlign = TextAlign.Center,
                        style = ZenithTextStyle.P.montserrat.regular.setColor(
                            white
                        ),
                    )
                }
            }

            // The indicator is only shown when there is at least one image URL; null and empty
            // lists both skip it.
            if ((imageUrls?.size ?: 0) > 0) {
                HorizontalPagerIndicator(
                    pagerState = pagerState,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = 8.dp, bottom = 8.dp),
                    activeColor = unlmtdBlue1,
                    inactiveColor = unlmtdGrayPurple1,
                    indicatorWidth = 12.dp,
                    spacing = 8.dp
                )
            }
        }
    }
}

@Preview
@Composable
private fun CarouselPreview() {
    ZenithTheme {
        // Previews the single-image case with the out-of-stock banner turned on.
        PdpImageCarousel(
            imageUrls = listOf(
                "https://images.example/swatch/main.webp"
            ),
            isOutOfStock = true
        )
    }
}
