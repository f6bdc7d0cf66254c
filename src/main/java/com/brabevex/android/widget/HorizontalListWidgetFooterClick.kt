/*
 * Turns the footer's click callback, which passes the widget data and an optional CTA, into one
 * onFooterClick call on the widget listener.
 */
package com.brabevex.android.widget

import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.HorizontalListDto

internal class HorizontalListWidgetFooterClick(
    private val clickListener: HorizontalListWidgetClickListener
) : (HorizontalListDto, CtaDto?) -> Unit {
    override fun invoke(widgetData: HorizontalListDto, cta: CtaDto?) {
        clickListener.onFooterClick(data = widgetData, cta = cta)
    }
}
