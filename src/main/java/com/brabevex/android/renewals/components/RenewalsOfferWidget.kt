/*
 * Shows a row of renewal offers as a horizontal pager of tappable banner cards inside the themed
 * surface, with a dot indicator under it when there is more than one offer. Each page is drawn by
 * RenewalsOfferWidget, which layers a shimmering background image under an icon and the offer
 * description, and hands its offer to onClick when tapped. Every card uses the file-level
 * shimmerTheme. The pager and the indicator read one shared pager state, so the active dot follows
 * the visible page.
 */
package com.brabevex.android.renewals.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.R
import com.brabevex.android.cart.OfferData
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.Gray3
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.Yellow4
import com.brabevex.android.common.ui.util.AgoraSurface
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.ShimmerTheme
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.Util
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator

import java.util.ArrayList

// Initialize custom shimmer
private val shimmerTheme = ShimmerTheme(
    animationSpec = infiniteRepeatable(
        animation = tween(
            easing = LinearEasing,
            durationMillis = 2200,
            delayMillis = 600
        ),
        repeatMode = RepeatMode.Reverse,
    ),
    blendMode = BlendMode.SrcAtop,
    rotation = 0f,
    shaderColors = listOf(
        Yellow4.copy(alpha = 0.2f), Yellow4.copy(alpha = 1.0f), Yellow4.copy(alpha = 0.2f)
    ),
    shaderColorStops = listOf(0.0f, 0.5f, 1f),
    shimmerWidth = 1000.dp,
)

/**
 * Lays out the pager and indicator for the given offers and passes onClick through to every page
 * unchanged. An empty list gives a pager with zero pages and no indicator, so only the padded
 * surface is left, as in the preview below.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun RenewalsOffersListWidget(
    type: ThemeType = ThemeType.GENERIC,
    modifier: Modifier = Modifier,
    offers: List<OfferData>,
    onClick: (OfferData) -> Unit
) {
    // The state is created before AgoraTheme and is given to both HorizontalPager and
    // HorizontalPagerIndicator. If each had its own state, the dots would not track the page. The
    // 5000L value is passed as the item change delay.
    val scrollableState = Util.rememberAutoScrollPagerState(itemChangeDelay = 5000L)
    AgoraTheme(type) {
        AgoraSurface(modifier = modifier) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(start = 5.dp, end = 5.dp, bottom = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally) {
                // The page count equals offers.size, so each page index lies in 0 until
                // offers.size and offers[page] stays in range.
                HorizontalPager(
                    count = offers.size, modifier = Modifier.padding(start = 5.dp, end = 5.dp), state = scrollableState
                ) { page ->
                    RenewalsOfferWidget(offers[page], onClick)
                }
                // With zero or one offer there is nothing to page through, so the indicator is
                // left out. With three offers it draws three 5dp circles spaced 5dp apart.
                if (offers.size > 1) {
                    HorizontalPagerIndicator(
                        pagerState = scrollableState,
                        modifier = Modifier.padding(top = 0.dp, bottom = 10.dp),
                        activeColor = Yellow4,
                        inactiveColor = Gray3,
                        indicatorHeight = 5.dp,
                        indicatorWidth = 5.dp,
                        spacing = 5.dp,
                        indicatorShape = CircleShape
                    )
                }
            }
        }
    }
}

/**
 * Draws one offer banner, but only when longDescription is non-null and not blank. The shown text
 * comes from description. When longDescription is empty, this emits nothing, so that pager page is
 * blank.
 */
@Composable
fun RenewalsOfferWidget(
    offerData: OfferData,
    onClick: (OfferData) -> Unit
) {
        if (offerData.longDescription.isNullOrBlank().not()) {
            // ShimmerBounds.Window places the sweep relative to the whole window rather than to
            // this card.
            val shimmer = rememberShimmer(shimmerBounds = ShimmerBounds.Window, theme = shimmerTheme)
            // The 10dp padding comes before clickable, so only the inner area responds to taps.
            // That area is 80 - 2×10 = 60dp tall.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(80.dp)
                    .padding(10.dp)
                    .clickable { onClick(offerData) }
            ) {
                Card(
                    modifier = Modifier.fillMaxSize(), shape = RoundedCornerShape(4.dp), elevation = 0.dp
                ) {
                    Box {
                        // Only this background image gets the shimmer, over a white fill. The
                        // SrcAtop blend mode in shimmerTheme limits the yellow sweep to pixels
                        // already drawn here.
                        Image(
                            painter = painterResource(R.drawable.renewal_offer_bg),
                            contentDescription = "offers bg",
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.White)
                                .shimmer(shimmer),
                            contentScale = ContentScale.FillBounds
                        )

                        // The Row is declared after the image inside the same Box, so it is drawn
                        // on top and centred over the background.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 5.dp, end = 5.dp)
                                .background(Color.Transparent)
                                .align(Alignment.Center),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The 10dp padding inside the 60×60dp box leaves the icon drawn at
                            // 40×40dp. This fits the 60dp card height.
                            Image(
                                painter = painterResource(R.drawable.ic_offers),
                                contentDescription = "",
                                modifier = Modifier
                                    .width(60.dp)
                                    .height(60.dp)
                                    .padding(10.dp)
                                    .align(Alignment.CenterVertically),
                                contentScale = ContentScale.FillBounds
                            )

                            // The text is capped at two lines and cut with an ellipsis, so long
                            // descriptions cannot overflow the fixed-height card.
                            Text(
                                text = offerData.description,
                                modifier = Modifier
                                    .padding(start = 5.dp, top = 5.dp, end = 15.dp, bottom = 5.dp)
                                    .align(Alignment.CenterVertically),
                                style = with(TextStyleUtil) {
                                    // Wrapping the chain in with(TextStyleUtil) brings that
                                    // object's members into scope, so workSans, semiBold and
                                    // setColor resolve on the base style.
                                    AgoraTextStyle.Small.workSans.semiBold.setColor(AgoraTheme.colors.textDarkest)
                                },
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2
                            )
                        }
                    }
                }
            }
        }
}

@Composable
@Preview
fun preview() {
    // The preview passes an empty list, so it renders only the themed surface with no pages and no
    // indicator.
    RenewalsOffersListWidget(type = ThemeType.GENERIC, modifier = Modifier, offers = ArrayList()) { _ -> }
}
