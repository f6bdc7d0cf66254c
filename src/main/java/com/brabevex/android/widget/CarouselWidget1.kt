/*
 * Turns a carousel widget DTO into CarouselWidget1Data and draws it as a horizontal pager of image
 * tiles. The converter turns each component's untyped data and the template data into typed DTOs
 * through a Gson round trip, and any exception makes the whole result null. The first composable
 * chooses an auto-scrolling or manual pager state from the converted data. It sizes each tile from
 * the screen width and the tile's aspect ratio, and can draw a page indicator that reads the same
 * pager state. The second composable puts a title and optional subtitle above that carousel and
 * draws the carousel only when data is non-null.
 */
package com.brabevex.android.widget

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.getAsColor
import com.brabevex.android.common.ui.theme.gray1
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.component.CarouselPageIndicator
import com.brabevex.android.component.ImageTile
import com.brabevex.android.component.toMediaItemData
import com.brabevex.android.network.CarouselWidget1Dto
import com.brabevex.android.network.CarouselWidget1TemplateDataDto
import com.brabevex.android.network.ImageTileDataDto
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.Util
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.google.gson.Gson

/**
 * A null entry in components fails at it!!, and the catch then returns null for the whole widget
 * instead of skipping that entry.
 */
fun CarouselWidget1Dto.toCarouselWidget1Data(): CarouselWidget1Data? {
    return try {
        val gson = Gson()
        val items = components?.map {
            // toJsonTree followed by fromJson reshapes whatever object data holds into
            // ImageTileDataDto; asJsonObject throws when data does not serialize to a JSON object,
            // which also ends in the null result.
            val imageDataDto = gson.fromJson(
                gson.toJsonTree(it!!.data).asJsonObject,
                ImageTileDataDto::class.java
            )
            // A DTO that decodes to null stays in the list as a null item, so it still counts as a
            // pager page but draws nothing.
            if (imageDataDto != null) imageDataDto.toMediaItemData(it.cta) else null
        }

        // Without template data, the defaults below apply: autoScroll true, indicator false, speed
        // null.
        val template = if (this.template?.data != null) {
            gson.fromJson(
                gson.toJsonTree(this.template?.data).asJsonObject,
                CarouselWidget1TemplateDataDto::class.java
            )
        } else {
            null
        }

        CarouselWidget1Data(
            items ?: emptyList(),
            autoScroll = template?.autoScroll ?: true,
            indicator = template?.indicator ?: false,
            speed = template?.speed
        )
    } catch (e: Exception) {
        // Parse failures are only printed, and callers receive null.
        e.printStackTrace()
        null
    }
}

@OptIn(ExperimentalPagerApi::class)
@ExperimentalFoundationApi
@Composable
fun CarouselWidget1(
    widgetData: CarouselWidget1Data,
    modifier: Modifier = Modifier,
    onClick: (MediaItemData) -> Unit,
    hideIndicator: Boolean = false,
    themeType: ThemeType = ThemeType.GENERIC
) {
    // Speed is used as the item change delay only when it is at least 1000; otherwise the delay is
    // 5000. For example, speed 1500 gives 1500, while speed 800 or null (read as 0) gives 5000.
    val pagerState =
        if (widgetData.autoScroll) {
            Util.rememberAutoScrollPagerState(
                itemChangeDelay = if ((widgetData.speed
                        ?: 0) >= 1000
                ) widgetData.speed?.toLong() ?: 5000L else 5000L
            )
        } else {
            rememberPagerState()
        }
    // screenWidthDp is a whole number of dp, and each tile takes this full width.
    val imageWidth = LocalConfiguration.current.screenWidthDp
    AgoraTheme(themeType) {
        AgoraSurface(
            modifier,
            color = widgetData.background ?: Color.Transparent
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                HorizontalPager(
                    count = widgetData.items.size,
                    modifier = Modifier,
                    state = pagerState,
                    itemSpacing = 8.dp,
                    contentPadding = PaddingValues(start = 20.dp, end = 20.dp)
                ) { page ->
                    widgetData.items[page]?.let {
                        // Height is the width divided by aspectRatio, truncated to an Int; a 360
                        // dp width with aspectRatio 1.5 gives 240 dp.
                        ImageTile(
                            it, { item -> onClick(item) }, Modifier
                                .width(imageWidth.dp)
                                .height(
                                    (imageWidth.times((1 / it.aspectRatio)))
                                        .toInt().dp
                                ),
                            1000
                        )
                    }
                }

                // Visibility here depends only on hideIndicator; the decoded indicator flag is not
                // read.
                if (!hideIndicator) {
                    // pageCount equals items.size because the pager was given that count, and
                    // currentPage follows both swipes and auto-scroll.
                    CarouselPageIndicator(
                        totalIndicators = pagerState.pageCount,
                        selectedIndicatorIndex = pagerState.currentPage,
                        selectedIndicatorColor = "#A4A4A4".getAsColor(),
                        unselectedIndicatorColor = gray1,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 24.dp, top = 4.dp, bottom = 4.dp)
                    )
                }
            }
        }
    }
}

@ExperimentalFoundationApi
@Composable
fun CarouselWidget1(
    title: String,
    subtitle: String?,
    onClick: (MediaItemData) -> Unit,
    data: CarouselWidget1Data?,
    modifier: Modifier = Modifier,
    themeType: ThemeType = ThemeType.GENERIC
) {
    AgoraTheme(themeType) {
        Column(
            modifier = modifier
                .background((data?.background ?: Color.Transparent))
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(start = 24.dp),
                style = AgoraTextStyle.H10.recline.medium
                    .setColor(AgoraTheme.colors.textDarkest)
            )
            // Subtitle text is drawn only when it is non-null and non-empty, so the !! below never
            // sees null.
            if (subtitle.isNullOrEmpty().not()) {
                Text(
                    text = subtitle!!,
                    modifier = Modifier.padding(start = 24.dp),
                    style = AgoraTextStyle.Small.workSans.medium
                        .setColor(AgoraTheme.colors.text)
                )
            }
            if (data != null) {
                // The inner carousel gets the default modifier and keeps hideIndicator false, so
                // the indicator always shows in this header variant.
                CarouselWidget1(data, onClick = onClick, themeType = themeType)
            }
        }
    }
}

// Preview Screens

@ExperimentalFoundationApi
@Composable
@Preview
fun CarouselWidget1Preview() {
    // An empty DTO has null components and template, so it converts to an empty, auto-scrolling
    // carousel rather than null.
    CarouselWidget1Dto().toCarouselWidget1Data()?.let {
        CarouselWidget1(it, onClick = {})
    }
}

@ExperimentalFoundationApi
@Composable
@Preview
fun CarouselWidget1Preview2() {
    CarouselWidget1Dto().toCarouselWidget1Data()?.let {
        CarouselWidget1("Papillon", "Collection Inspiration", {}, it)
    }
}
