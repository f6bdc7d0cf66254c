/*
 * Shows a swipeable row of full-width image tiles, with a page indicator below, inside the chosen
 * theme. The template data and each component's data are converted into typed DTOs through Gson's
 * JSON tree; a conversion failure is printed and treated as absent rather than thrown. The pager
 * state is shared with the indicator, so the highlighted dot follows the current page.
 */
package com.brabevex.android.widget

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.Blue3
import com.brabevex.android.common.ui.theme.Blue8
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.getAsColor
import com.brabevex.android.component.CarouselPageIndicator
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.component.ImageTile
import com.brabevex.android.component.toMediaItemData
import com.brabevex.android.network.CarouselWidget3Dto
import com.brabevex.android.network.CarouselWidget3TemplateDataDto
import com.brabevex.android.network.ImageTileDataDto
import com.brabevex.android.util.AgoraTheme
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.google.gson.Gson

@Composable
fun CarouselWidget3(widgetData: CarouselWidget3Dto, modifier: Modifier = Modifier, type: ThemeType = ThemeType.GENERIC) {
    val pagerState = rememberPagerState()
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // One tile spans the screen width, so each page shows exactly one tile; the pager and the tile
    // share the fixed 160 dp height.
    val imageWidth = screenWidthDp
    val imageHeight = 160
    val gson = Gson()
    var dataDto : CarouselWidget3TemplateDataDto? = null
    // A null or non-object template makes asJsonObject throw; the exception is caught, dataDto
    // stays null, and the indicator falls back to Blue8 and Blue3.
    try {
        dataDto = gson.fromJson(
            gson.toJsonTree(widgetData.template?.data).asJsonObject,
            CarouselWidget3TemplateDataDto::class.java
        )
    } catch (exception: Exception) { exception.printStackTrace() }

    AgoraTheme(themeType = type) {
        AgoraSurface(
            modifier = modifier,
            color = Color.Transparent
        ) {
            // Null components give zero pages and zero dots.
            val pageCount = widgetData.components?.count() ?: 0
            HorizontalPager(count = pageCount, state = pagerState, modifier = Modifier.height(imageHeight.dp)) { page ->
                val componentItemDto  = widgetData.components?.get(page)
                // A page whose data fails to convert renders nothing but still counts as a page
                // and a dot.
                val tileDataDto = try {
                    gson.fromJson(
                        gson.toJsonTree(componentItemDto?.data).asJsonObject,
                        ImageTileDataDto::class.java
                    )
                } catch (exception: Exception) { exception.printStackTrace(); null }
                tileDataDto?.let {
                    ImageTile(it.toMediaItemData(componentItemDto?.cta), {}, Modifier.width(imageWidth.dp).height(imageHeight.dp))
                }
            }
            // Indices are zero-based; with three components and the second page shown, index 1 is
            // highlighted.
            CarouselPageIndicator(
                totalIndicators = pageCount,
                selectedIndicatorIndex = pagerState.currentPage,
                selectedIndicatorColor = dataDto?.indicatorSelectedColor?.getAsColor() ?: Blue8,
                unselectedIndicatorColor = dataDto?.indicatorUnselectedColor?.getAsColor() ?: Blue3
            )
        }
    }
}

@Preview
@Composable
fun CarouselWidget3Preview() {
    CarouselWidget3(CarouselWidget3Dto())
}
