/*
 * A no-argument function object that reports a click on the card the pager currently shows. It
 * decodes that component's data into the typed card and passes it, with the component's cta, to
 * the callback.
 */
package com.brabevex.android.widget

import com.brabevex.android.network.CarouselWidget2Dto
import com.brabevex.android.network.CarouselWidget2TemplateWidgetDataDto
import com.brabevex.android.network.CtaDto
import com.google.accompanist.pager.PagerState
import com.google.gson.Gson

class CurrentCardClick(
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
