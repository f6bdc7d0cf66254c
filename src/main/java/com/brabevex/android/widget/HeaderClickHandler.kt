/*
 * Adapts header clicks to the listener: when invoked with a list and an optional CTA, it forwards
 * both unchanged to onHeaderClick.
 */
package com.brabevex.android.widget

import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.HorizontalListDto

internal class HeaderClickHandler(
    private val clickListener: HorizontalListWidgetClickListener
) : (HorizontalListDto, CtaDto?) -> Unit {
    override fun invoke(list: HorizontalListDto, cta: CtaDto?) {
        clickListener.onHeaderClick(list, cta)
    }
}
