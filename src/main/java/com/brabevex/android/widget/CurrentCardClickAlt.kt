/*
 * When invoked, looks up the pager's current page in the widget's components and converts that
 * entry's data into the typed card through a Gson tree round-trip.
 */
package com.brabevex.android.widget

import com.brabevex.android.network.CarouselWidget2Dto
import com.brabevex.android.network.CarouselWidget2TemplateWidgetDataDto
import com.brabevex.android.network.CtaDto
import com.google.accompanist.pager.PagerState
import com.google.gson.Gson

class CurrentCardClickAlt(
    private val widgetData: CarouselWidget2Dto,
    private val pagerState: PagerState,
    private val gson: Gson,
    private val onCarouselCardClick: (CarouselWidget2TemplateWidgetDataDto, CtaDto?) -> Unit
) : () -> Unit {
    override fun invoke() {
        widgetData.components?.let { comp ->
            if (pagerState.currentPage < comp.size) {
                val cardRaw = widgetData.components?.get(pagerState.currentPage)
                val card = gson.fromJson(
                    gson.toJsonTree(cardRaw?.data).asJsonObject,
                    CarouselWidget2TemplateWidgetDataDto::class.java
                )
                onCarouselCardClick(card!!, widgetData.components?.get(pagerState.currentPage)?.cta)
            }
        }
    }
}
