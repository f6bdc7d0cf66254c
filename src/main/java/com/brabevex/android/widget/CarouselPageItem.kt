/*
 * Renders one carousel page. It takes the page's raw component, decodes its data into a typed
 * card, and works out the card height from the given width and the image aspect ratio. That height
 * is also written into the shared imageHeight ref so the caller can read it. The card's scale is
 * recomputed in graphicsLayer from the pager's offset for this page.
 */
package com.brabevex.android.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import com.brabevex.android.network.CarouselWidget2Dto
import com.brabevex.android.network.CarouselWidget2TemplateWidgetDataDto
import com.brabevex.android.network.CtaDto
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import kotlin.math.absoluteValue

@Composable
fun CarouselPageItem(
    scope: PagerScope,
    page: Int, widgetData: CarouselWidget2Dto, gson: Gson, imageHeight: Ref.IntRef, imageWidth: Int, onCarouselCardClick: (CarouselWidget2TemplateWidgetDataDto, CtaDto?) -> Unit
) {
    val cardRaw = widgetData.components?.get(page)
    // Round-tripping through a JSON tree maps the untyped payload onto the card class; data must
    // serialize to a JSON object.
    val card = gson.fromJson(gson.toJsonTree(cardRaw?.data).asJsonObject, CarouselWidget2TemplateWidgetDataDto::class.java)
    // Falls back to a 4:3 aspect ratio when the card image has none
    val aspectRatio = card?.image?.aspectRatio ?: 0.75
    // Height is width divided by the ratio, truncated by toInt; width 300 with the 0.75 fallback
    // gives about 400.
    imageHeight.element = (imageWidth * (1 / aspectRatio)).toInt()
    CarouselWidget2Card(
        cardWidth = imageWidth,
        cardHeight = imageHeight.element,
        cardData = card!!,
        onCardClick = { currentCard -> onCarouselCardClick(currentCard, cardRaw?.cta) },
        modifier = Modifier
            .graphicsLayer {
                // Shrink pages towards 85% as they move away from the center
                val pageOffset = scope.calculateCurrentOffsetForPage(page).absoluteValue
                // Offset 0 gives scale 1, offset 0.5 gives 0.925, and offsets of 1 or more stay at
                // 0.85.
                lerp(
                    0.85f,
                    1f,
                    1f - pageOffset.coerceIn(0f, 1f)
                ).also { scale ->
                    scaleX = scale
                    // Equal scaling on both axes keeps the card's proportions.
                    scaleY = scale
                }
            },
    )
}
