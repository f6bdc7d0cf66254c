/*
 * Click handler for a banner media item that ignores the item passed in and instead reports the
 * shared tile reference with the component's call to action.
 */
package com.brabevex.android.widget

import com.brabevex.android.network.ComponentItemDto
import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.ImageTileDataDto
import kotlin.jvm.internal.Ref

internal class BannerWidget1ItemClick(
    private val onClick: (ImageTileDataDto?, CtaDto?) -> Unit,
    private val data: Ref.ObjectRef<ImageTileDataDto?>,
    val component: ComponentItemDto
) : (MediaItemData) -> Unit {
    override fun invoke(it: MediaItemData) {
        // The reference is read at call time, so later assignments are seen.
        onClick(data.element, component.cta)
    }
}
