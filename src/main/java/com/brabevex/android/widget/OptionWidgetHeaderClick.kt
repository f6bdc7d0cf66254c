/*
 * Click handler that passes the stored widget and its header CTA, possibly null, to onClick.
 */
package com.brabevex.android.widget

import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.OptionWidgetDto

class OptionWidgetHeaderClick(
    val onClick:  (OptionWidgetDto, CtaDto?) -> Unit,
    private val data: OptionWidgetDto
): () -> Unit {
    override fun invoke() {
        onClick(data, data.headers?.ctaContent?.cta)
    }
}
