/*
 * Click action that passes its cart item to the listener's onDelete, and does nothing when the
 * listener is null.
 */
package com.brabevex.zenith.plp.cart

import com.brabevex.android.zenith.network.catalogue.CartItemDto

class DiyCartDeleteClick(
    private val listener: ProductModifierListener?,
    private val data: CartItemDto,
) : () -> Unit {
    override fun invoke() {
        listener?.onDelete(data)
    }
}
