/*
 * Media item click handler that ignores every click and returns Unit.
 */
package com.brabevex.android.pdp.fragment

import com.brabevex.android.widget.MediaItemData

internal object EmptyMediaItemClickHandler : (MediaItemData) -> Unit {
    override fun invoke(data: MediaItemData) = Unit
}
