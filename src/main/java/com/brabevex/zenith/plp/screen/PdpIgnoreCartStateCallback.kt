/*
 * State callback for the cart refetch after an add; every UiState it receives is ignored.
 */
package com.brabevex.zenith.plp.screen

import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.zenith.ui.UiState

object PdpIgnoreCartStateCallback : (UiState<CartResponse>)->Unit{
    override fun invoke(p1: UiState<CartResponse>) {
        // nothing to do here
    }
}
