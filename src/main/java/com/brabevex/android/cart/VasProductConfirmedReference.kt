/*
 * Function object that forwards a cart UI state and a string to the receiver's
 * logVasProductConfirmed, for use where a two-argument callback is expected.
 */
package com.brabevex.android.cart

import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.ui.UiState

internal class VasProductConfirmedReference(private val receiver: CartActivity) : Function2<UiState<CartDataDto>?, String, Unit> {
    override fun invoke(state: UiState<CartDataDto>?, p2: String) {
        receiver.logVasProductConfirmed(state, p2)
    }
}
