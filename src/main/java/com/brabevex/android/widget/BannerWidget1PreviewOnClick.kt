/*
 * A no-op click handler for banner tiles that ignores the tile and its cta.
 */
package com.brabevex.android.widget

import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.ImageTileDataDto

internal object BannerWidget1PreviewOnClick : Function2<ImageTileDataDto, CtaDto?, Unit> {
    override fun invoke(
        p1: ImageTileDataDto,
        p2: CtaDto?,
    ) = Unit
}
