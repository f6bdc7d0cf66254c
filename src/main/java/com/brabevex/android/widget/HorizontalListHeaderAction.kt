/*
 * Binds a click callback to a non-null list so the call can happen later.
 */
package com.brabevex.android.widget

import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.HorizontalListDto

internal class HorizontalListHeaderAction(private val onClick: (HorizontalListDto, CtaDto?) -> Unit, private val data: HorizontalListDto) {

    operator fun invoke() {
        // The cta is null only when headers or ctaContent is null.
        onClick.invoke(data, data.headers?.ctaContent?.cta)
    }
}
