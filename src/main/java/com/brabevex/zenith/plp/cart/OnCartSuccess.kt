/*
 * Adapts the cart-fetch success callback to a no-argument onSuccess and discards the returned
 * CartResponse.
 */
package com.brabevex.zenith.plp.cart

import com.brabevex.android.zenith.network.catalogue.CartResponse

internal class OnCartSuccess(
    private val onSuccess: () -> Unit,
) : (CartResponse) -> Unit {
    override fun invoke(response: CartResponse) {
        onSuccess()
    }
}
