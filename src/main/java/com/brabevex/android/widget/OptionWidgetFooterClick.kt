/*
 * Click handler that passes the stored widget, possibly null, and its footer CTA to onClick.
 */
package com.brabevex.android.widget

import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.OptionWidgetDto

class OptionWidgetFooterClick(
    val onClick:  (OptionWidgetDto?, CtaDto?) -> Unit,
    private val data: OptionWidgetDto?
): () -> Unit {
    override fun invoke() {
        onClick(data, data?.footer?.ctaContent?.cta)
    }
}
