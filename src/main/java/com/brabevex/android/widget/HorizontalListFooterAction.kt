/*
 * Binds a click callback to an optional list so the call can happen later.
 */
package com.brabevex.android.widget

import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.HorizontalListDto

internal class HorizontalListFooterAction(private val onClick: (HorizontalListDto?, CtaDto?) -> Unit, private val data: HorizontalListDto?) {

    operator fun invoke() {
        // Passes a null cta when data, footer or ctaContent is null.
        onClick.invoke(data, data?.footer?.ctaContent?.cta)
    }
}
