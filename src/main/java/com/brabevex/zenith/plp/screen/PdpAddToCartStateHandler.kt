/*
 * Serves as the cart-state callback given to getCart when the cart is reloaded after adding an
 * item.
 */
package com.brabevex.zenith.plp.screen

import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.zenith.ui.UiState

@Suppress("UNCHECKED_CAST")
internal object PdpAddToCartStateHandler : Function1<UiState<CartResponse>, Unit> {

    override fun invoke(it: UiState<CartResponse>) {

    }

}
