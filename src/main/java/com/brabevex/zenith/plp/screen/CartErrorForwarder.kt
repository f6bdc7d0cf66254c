/*
 * Passes the message of an Error cart state to onError. Any other state, and any error whose
 * message is null or blank, is dropped without notice.
 */
package com.brabevex.zenith.plp.screen

internal class CartErrorForwarder(
    private val onError: (String) -> Unit,
) : (
    com.brabevex.zenith.ui.UiState<com.brabevex.android.zenith.network.catalogue.CartResponse>,
) -> Unit {
    override fun invoke(it: com.brabevex.zenith.ui.UiState<com.brabevex.android.zenith.network.catalogue.CartResponse>) {
        if (it is com.brabevex.zenith.ui.UiState.Error) {
            val message = it.message
            if (!message.isNullOrBlank()) {
                onError(message)
            }
        }
    }
}
