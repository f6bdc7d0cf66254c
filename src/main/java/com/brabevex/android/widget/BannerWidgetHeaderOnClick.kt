/*
 * Wraps a header click into a no-argument call that passes the widget data.
 */
package com.brabevex.android.widget

import com.brabevex.android.network.BannerWidget1Dto
import com.brabevex.android.network.CtaDto

internal class BannerWidgetHeaderOnClick(private val onClick: (BannerWidget1Dto, CtaDto?) -> Unit, private val data: BannerWidget1Dto) : Function0<Unit> {
    override fun invoke() {
        // The cta is passed only when headers and its ctaContent are both non-null; otherwise it
        // is null.
        onClick(
            data,
            data.headers?.takeIf { headers -> headers.ctaContent?.let { true } == true }?.ctaContent?.cta,
        )
    }
}
