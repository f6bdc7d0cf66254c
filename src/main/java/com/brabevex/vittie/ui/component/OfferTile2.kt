/*
 * Renders an offer card from a background drawable, a remote icon loaded by Coil and a centred
 * title and subtitle parsed from HTML, all inside the theme that themeType selects. The outer Box
 * takes the minimum intrinsic height of its children, so the background image and the text column
 * share one height. The icon is laid over the top edge while the background is pushed down. Three
 * previews cover plain text, a remote icon and bold markup. A private composable draws a row of
 * dots in which one index is highlighted.
 */
package com.brabevex.vittie.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray1
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.util.AgoraTheme
import com.brabevex.vittie.R
import com.brabevex.vittie.ui.util.TextUtil

@Composable
fun OfferTile2(
    title: String,
    subTitle: String,
    modifier: Modifier = Modifier,
    iconUrl: String? = null,
    themeType: ThemeType = ThemeType.GENERIC
) {
    AgoraTheme(themeType = themeType) {
        // Sizing the height to IntrinsicSize.Min gives the Column's fillMaxHeight a bounded height
        // to fill, so Arrangement.Center can centre the text vertically within the card.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            contentAlignment = Alignment.TopStart
        ) {
            // The 16dp top padding leaves a strip above the background. The 32dp icon, aligned
            // TopCenter, spans 0 to 32dp, so half of it hangs over the card's top edge. When
            // iconUrl is null, Coil fails the request and shows the ic_offer drawable, which is
            // also shown while the icon loads.
            Image(
                painter = painterResource(id = R.drawable.bg_offer),
                contentDescription = "Background",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                contentScale = ContentScale.FillWidth
            )

            // Offer Tile Image
            AsyncImage(
                model = ImageRequest
                    .Builder(LocalContext.current)
                    .data(iconUrl)
                    .crossfade(
                        durationMillis = 250
                    ).build(),
                contentDescription = "Offer",
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .height(32.dp),
                placeholder = painterResource(id = R.drawable.ic_offer),
                error = painterResource(id = R.drawable.ic_offer)
            )

            // Offer Text
            Column(
                modifier = Modifier
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // toAnnotatedFromHtml may return null, and the empty AnnotatedString still lets
                // Text render. The 36dp top padding places the title 4dp below the 32dp icon.
                val titleText = TextUtil.toAnnotatedFromHtml(html = title) ?: AnnotatedString("")
                // setColor runs first on the base style, and setTextAlignment then centres the
                // coloured result. The subtitle is styled the same way.
                Text(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .padding(top = 36.dp)
                        .fillMaxWidth(),
                    text = titleText,
                    style = TextStyleUtil
                        .setTextAlignment(
                            style = TextStyleUtil.setColor(
                                style = AgoraTextStyle.P.workSans.semiBold,
                                color = gray8
                            ),
                            align = TextAlign.Center
                        ),
                )

                // The subtitle has no fillMaxWidth, so it wraps to its content and the Column's
                // CenterHorizontally centres it. Its 16dp side padding is wider than the title's
                // 8dp.
                val subTitleText =
                    TextUtil.toAnnotatedFromHtml(html = subTitle) ?: AnnotatedString("")
                Text(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 8.dp, bottom = 8.dp),
                    text = subTitleText,
                    style = TextStyleUtil
                        .setTextAlignment(
                            style = TextStyleUtil.setColor(
                                style = AgoraTextStyle.Small.workSans.regular,
                                color = gray8
                            ),
                            align = TextAlign.Center
                        )
                )
            }
        }
    }
}

/**
 * With no iconUrl, the preview shows the local ic_offer drawable in the icon slot.
 */
@Preview
@Composable
private fun OfferTile2Pre1() {
    AgoraTheme {
        OfferTile2(
            title = "Get Minimum 30% Off*",
            subTitle = "On prepaid plans"
        )
    }
}

@Preview
@Composable
private fun OfferTile2Prev2() {
    AgoraTheme {
        OfferTile2(
            title = "Get Minimum 30% Off*",
            subTitle = "On prepaid plans",
            iconUrl = "https://media.example/icons/offer_light_icon_32.png"
        )
    }
}

/**
 * The <b> tag in the title exercises the HTML-to-AnnotatedString path, which should render "30%
 * Off*" as a styled span.
 */
@Preview
@Composable
private fun OfferTile2Prev3() {
    AgoraTheme {
        OfferTile2(
            title = "Get Minimum <b>30% Off*</b>",
            subTitle = "On prepaid plans",
            iconUrl = "https://media.example/icons/offer_light_icon_32.png"
        )
    }
}

/**
 * Each indicator is an 8dp box with 2dp of padding, leaving a 4dp visible dot. Setting
 * totalIndicators to 0 yields an empty row. A selectedIndicatorIndex outside 0 until
 * totalIndicators highlights nothing.
 */
@Composable
private fun CarouselIndicatorsSmall(
    modifier: Modifier = Modifier,
    totalIndicators: Int,
    selectedIndicatorIndex: Int,
    selectedIndicatorColor: Color = gray1,
    unselectedIndicatorColor: Color = gray3
) {
    LazyRow(modifier = modifier) {
        items(totalIndicators) { index ->
            if (index == selectedIndicatorIndex) {
                // On a 4dp square, a 4dp corner radius is clamped to half the size, so the
                // selected dot is also round and differs only in colour.
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .padding(2.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(selectedIndicatorColor)
                )
            } else {
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .padding(2.dp)
                        .clip(CircleShape)
                        .background(unselectedIndicatorColor)
                )
            }
        }
    }
}
