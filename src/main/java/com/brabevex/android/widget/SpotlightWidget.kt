/*
 * Renders a spotlight carousel as a full-width column with a colour background, a header of
 * centred text rows, and a horizontal pager of product tiles. The background comes from the
 * widget's colour strings through stringToColorsArray. Each page converts its untyped component
 * data into ProductTile3DataDto with Gson. A tile click hands that tile data and the page's cta to
 * the caller. lerp sets each page's fade by its distance from the centre.
 */
package com.brabevex.android.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.getAsColor
import com.brabevex.android.common.ui.theme.toAgoraColor
import com.brabevex.android.common.ui.theme.toAgoraTextStyle
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.component.ProductTile3
import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.ProductTile3DataDto
import com.brabevex.android.network.RowDto
import com.brabevex.android.network.SpotlightWidgetDto
import com.brabevex.android.util.AgoraTheme
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import com.google.accompanist.pager.rememberPagerState
import com.google.gson.Gson
import kotlin.math.abs

@Composable
fun SpotlightWidget(
    widgetData: SpotlightWidgetDto,
    onCarouselCardClick: (ProductTile3DataDto, CtaDto?) -> Unit,
    type: ThemeType = ThemeType.GENERIC,
    modifier: Modifier = Modifier
) {
    // The remembered pager state keeps the scroll position across recompositions, and
    // calculateCurrentOffsetForPage reads it inside each page's graphics layer.
    val pagerState = rememberPagerState()
    // A new Gson instance is made each time this composable runs, and every page in this pass uses
    // it.
    val gson = Gson()
    AgoraTheme(type = type) {
        AgoraSurface(
            modifier = modifier
        ) {
            // Two or more parsed colours give a linear gradient in list order and exactly one
            // gives a solid fill. A null list, or one whose strings are all null or empty, gives a
            // transparent background.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        stringToColorsArray(
                            widgetData.background?.value?.colorsArray
                        ).let { colors ->
                            if (colors.size >= 2) Brush.linearGradient(colors = colors)
                            else SolidColor(colors.firstOrNull() ?: Color.Transparent)
                        }
                    )
            ) {
                Column(modifier = Modifier.padding(top = 40.dp, bottom = 24.dp)) {
                    // The header gets its own side and bottom padding, separate from the pager's
                    // content padding below it.
                    SpotlightWidgetHeader(
                        dto = widgetData.headers,
                        modifier = Modifier.padding(
                            start = 16.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        )
                    )
                    // A null components list renders no pager at all, while an empty list makes a
                    // pager with zero pages.
                    val datum = widgetData.components?.size
                    if (datum != null) {
                        HorizontalPager(
                            count = datum,
                            state = pagerState,
                            contentPadding = PaddingValues(horizontal = 24.dp),
                            itemSpacing = 16.dp
                        ) { position ->
                            val datumDto = widgetData.components?.get(position)
                            // Round-trips the untyped component data through Gson's JSON tree to
                            // map it onto ProductTile3DataDto. The page is left empty when the
                            // data is null or not a JSON object.
                            val productTileData = gson.fromJson(
                                gson.toJsonTree(
                                    datumDto?.data
                                ).takeIf { it.isJsonObject }?.asJsonObject ?: return@HorizontalPager,
                                ProductTile3DataDto::class.java
                            )
                            // The tile reports the data it was clicked with, and the page's cta is
                            // attached here; that cta may be null.
                            ProductTile3(
                                productData = productTileData!!,
                                onProductClick = { clickedTileData ->
                                    onCarouselCardClick(clickedTileData, datumDto?.cta)
                                },
                                modifier = Modifier.graphicsLayer {
                                    // Fade pages out as they move away from the centre
                                    val pageOffset = abs(calculateCurrentOffsetForPage(position))
                                    // The offset is clamped to 0..1 and inverted, so the centred
                                    // page (offset 0) has alpha 1 and a page half a width away has
                                    // alpha 0.75. A page a full width or more away has alpha 0.5.
                                    alpha = lerp(
                                        start = 0.5f,
                                        stop = 1f,
                                        fraction = 1f - pageOffset.coerceIn(0f, 1f)
                                    )

                                }
                            )
                        }
                    }
                }

            }
        }
    }
}

/**
 * Converts each non-empty string with getAsColor and keeps the input order. Null entries and empty
 * strings are skipped, and a null list returns an empty list.
 */
fun stringToColorsArray(stringList: List<String?>?): List<Color> {
    val colors: ArrayList<Color> = ArrayList()
    stringList?.forEach {
        if (it?.isNotEmpty() == true) {
            colors.add(it.getAsColor())
        }
    }
    return colors
}


/**
 * Each non-empty inner list of textContent becomes one Row of texts, and null or empty inner lists
 * are skipped. A null dto or textContent leaves the Column empty.
 */
@Composable
fun SpotlightWidgetHeader(
    dto: RowDto?,
    modifier: Modifier = Modifier
) {
    Column(modifier) {
        dto?.textContent?.forEach { list ->
            if (list?.isNotEmpty() == true) {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    list.forEach {
                        // Missing values fall back to an empty text, the "Small-SemiBold" type
                        // scale and the "Gray-6" colour. Every text is centre-aligned.
                        Text(
                            modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 4.dp),
                            text = it?.text ?: "",
                            style = (it?.typeScale ?: "Small-SemiBold").toAgoraTextStyle().setColor(
                                (it?.color ?: "Gray-6").toAgoraColor()
                            ).setTextAlignment(TextAlign.Center)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Linear interpolation: fraction 0 returns start and fraction 1 returns stop, so 0.5 between 0.5
 * and 1 gives 0.75. Fractions are not clamped here, so callers must keep them in range.
 */
fun lerp(start: Float, stop: Float, fraction: Float): Float {
    return (1 - fraction) * start + fraction * stop
}
