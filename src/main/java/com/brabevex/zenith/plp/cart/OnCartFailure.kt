/*
 * Handles a failed cart fetch by showing one fixed snackbar text, whatever the UiState passed in.
 */
package com.brabevex.zenith.plp.cart

import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.zenith.ui.UiState

internal class OnCartFailure(
    private val showSnackBar: (String) -> Unit,

) : (UiState<CartResponse>) -> Unit {
    override fun invoke(state: UiState<CartResponse>) {
        showSnackBar("Unable to perform action")
    }
}
