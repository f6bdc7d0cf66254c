/*
 * Click action for lowering an item's quantity: it sets the shared loading flag to true, then
 * passes the item to the listener's onDecrement if a listener exists.
 */
package com.brabevex.zenith.plp.cart

import com.brabevex.android.zenith.network.catalogue.CartItemDto

import kotlin.jvm.internal.Ref

class DiyCartDecrementClick(
    private val isLoading: Ref.BooleanRef,
    private val listener: ProductModifierListener?,
    private val data: CartItemDto,
) : () -> Unit {
    override fun invoke() {
        isLoading.element = true
        listener?.onDecrement(data)
    }
}
