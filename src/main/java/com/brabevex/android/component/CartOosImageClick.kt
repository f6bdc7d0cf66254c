/*
 * Turns an image tap into a no-argument callback that passes the captured item's permalink to the
 * supplied handler.
 */
package com.brabevex.android.component

import com.brabevex.android.widget.CartRentItem

internal class CartOosImageClick(
    private val onCartImageClick: (String) -> Unit,
    private val itemData: CartRentItem
): Function0<Unit> {
    override fun invoke() {
        onCartImageClick.invoke(itemData.permalink)
    }
}
