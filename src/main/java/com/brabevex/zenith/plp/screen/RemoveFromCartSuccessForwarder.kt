/*
 * Forwards a non-null cart response to onSuccess, and drops a null response, so the non-null
 * callback never runs for it.
 */
package com.brabevex.zenith.plp.screen

internal class RemoveFromCartSuccessForwarder(
    private val onSuccess: (com.brabevex.android.zenith.network.catalogue.CartResponse) -> Unit,
) : (com.brabevex.android.zenith.network.catalogue.CartResponse?) -> Unit {
    override fun invoke(response: com.brabevex.android.zenith.network.catalogue.CartResponse?) {
        response?.let { onSuccess(it) }
    }
}
