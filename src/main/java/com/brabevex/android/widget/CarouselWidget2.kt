/*
 * Renders a Jetpack Compose carousel widget from a CarouselWidget2Dto. CarouselWidget2 works out
 * card sizes from the screen width and creates the pager state and a coroutine scope. It passes
 * these, with a Gson instance and the click callback, into CarouselWidget2Content inside the
 * themed surface. CarouselTopBar draws an optional icon beside rows of styled text, and
 * CarouselWidget2Card draws one clickable rounded image card that reports its own data through a
 * callback.
 */
package com.brabevex.android.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.toAgoraColor
import com.brabevex.android.common.ui.theme.toAgoraTextStyle
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.network.CarouselWidget2Dto
import com.brabevex.android.network.CarouselWidget2TemplateWidgetDataDto
import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.RowDto
import com.brabevex.android.util.AgoraTheme
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope

/**
 * Carousel Widget which has CTA button
 */
@Composable
fun CarouselWidget2(
    widgetData: CarouselWidget2Dto,
    onCarouselCardClick: (CarouselWidget2TemplateWidgetDataDto, CtaDto) -> Unit,
    type: ThemeType = ThemeType.GENERIC,
    modifier: Modifier = Modifier,
) {
    // The pager state and scope are remembered, so they survive recomposition and are handed down
    // rather than created in the content.
    val pagerState = rememberPagerState()
    val scope = rememberCoroutineScope()
    // screenWidthDp is in dp, and the plain Int constants below are treated as dp values too.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val carouselCardHorizontalPadding = 62
    val ctaCardMargin = 14
    val imageHeight = 320
    // padding on both sides of the card
    val relativePadding = carouselCardHorizontalPadding * 2
    // The card width is the screen width minus 62 dp of padding on each side, so a 412 dp screen
    // gives 412 - 124 = 288 dp.
    val imageWidth = screenWidth - relativePadding
    // Gson is only created here and passed through to the content composable.
    val gson: Gson = Gson()

    // The theme applies the chosen ThemeType, and the caller's modifier goes to the surface, so it
    // shapes the whole widget.
    AgoraTheme(
        type = type,
        ) {
        AgoraSurface(modifier = modifier) {
            // Arguments are positional, so their order must match the parameter list; imageHeight
            // and ctaCardMargin are both Int, so swapping them would still compile.
            CarouselWidget2Content(
                widgetData,
                scope,
                pagerState,
                imageHeight,
                ctaCardMargin,
                carouselCardHorizontalPadding,
                gson,
                imageWidth,
                onCarouselCardClick,
            )
        }
    }
}

@Composable
fun CarouselTopBar(
    dto: RowDto?,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 32 dp icon appears only when the url is non-null and non-empty; otherwise the text
        // column starts at the row's edge.
        dto?.icon?.url?.let {
            if (it.isNotEmpty()) {
                AsyncImage(
                    model =
                    ImageRequest.Builder(LocalContext.current)
                        .data(it)
                        .build(),
                    contentDescription = "",
                    modifier =
                    Modifier
                        .height(32.dp)
                        .width(32.dp),
                    contentScale = ContentScale.Fit,
                )
            }
        }
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // textContent is a list of rows, each a list of text items, and null or empty rows are
            // skipped, so the !! below only runs on a non-null row.
            dto?.textContent?.forEach { row ->
                if (row.isNullOrEmpty().not()) {
                    // Items in a row sit 2 dp apart. A missing field falls back to empty text, the
                    // "Small-SemiBold" style or "White" colour, and text is centred.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        (row!!).forEach { dto ->
                            Text(
                                dto?.text ?: "",
                                modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 4.dp),
                                style =
                                (dto?.typeScale ?: "Small-SemiBold").toAgoraTextStyle()
                                    .setColor((dto?.color ?: "White").toAgoraColor())
                                    .setTextAlignment(TextAlign.Center),
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun CarouselWidget2Card(
    cardWidth: Int,
    cardHeight: Int,
    cardData: CarouselWidget2TemplateWidgetDataDto,
    onCardClick: (CarouselWidget2TemplateWidgetDataDto) -> Unit,
    type: ThemeType = ThemeType.GENERIC,
    modifier: Modifier = Modifier,
) {
    // Width and height come from the Int arguments read as dp, and the whole card area takes
    // clicks.
    Card(
        modifier =
        modifier
            .width(cardWidth.dp)
            .height(cardHeight.dp)
            .clickable {
                // The callback gets back the same cardData the card was built with, so the caller
                // can tell which card was tapped.
                onCardClick(cardData)
            },
        shape = RoundedCornerShape(16.dp),
    ) {
        // The image crossfades in over 250 ms with a placeholder shown while it loads. Crop fills
        // the card, and the 16 dp rounded shape clips the corners.
        AsyncImage(
            model =
            ImageRequest.Builder(LocalContext.current)
                .data(cardData.image?.url)
                .crossfade(250)
                .build(),
            contentDescription = "",
            placeholder = painterResource(id = R.drawable.placeholder),
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * Its callback takes both the card data and a CtaDto, unlike the card's single-argument click.
 */
@Composable
private fun CarouselWidget2Content(
    widgetData: CarouselWidget2Dto,
    scope: CoroutineScope,
    pagerState: PagerState,
    imageHeight: Int,
    ctaCardMargin: Int,
    carouselCardHorizontalPadding: Int,
    gson: Gson,
    imageWidth: Int,
    onCarouselCardClick: (CarouselWidget2TemplateWidgetDataDto, CtaDto) -> Unit,
) {
}
