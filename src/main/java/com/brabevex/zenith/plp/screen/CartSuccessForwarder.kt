/*
 * Passes every cart response, including null, unchanged to the wrapped onSuccess callback.
 */
package com.brabevex.zenith.plp.screen

internal class CartSuccessForwarder(
    private val onSuccess: (com.brabevex.android.zenith.network.catalogue.CartResponse?) -> Unit,
) : (com.brabevex.android.zenith.network.catalogue.CartResponse?) -> Unit {
    override fun invoke(response: com.brabevex.android.zenith.network.catalogue.CartResponse?) {
        onSuccess(response)
    }
}
