package com.brabevex.zenith.plp

import com.brabevex.android.zenith.network.catalogue.CartResponse

// No-op callback for a cart response
internal object AddToCartResponseIgnorer : (CartResponse?) -> Unit {
    /**
     * The nullable parameter lets this also fill (CartResponse) -> Unit slots.
     */
    override fun invoke(p1: CartResponse?) {}
}
