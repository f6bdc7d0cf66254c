/*
 * Singleton header click callback that ignores its banner and call to action, for when no handling
 * is needed.
 */
package com.brabevex.android.widget

import com.brabevex.android.network.BannerWidget1Dto
import com.brabevex.android.network.CtaDto

internal object EmptyBannerWidget1Click : (BannerWidget1Dto, CtaDto?) -> Unit {
    override fun invoke(
        componentItem: BannerWidget1Dto,
        cta: CtaDto?
    ) {

    }

}
