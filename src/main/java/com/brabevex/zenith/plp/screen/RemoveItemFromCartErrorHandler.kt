/*
 * Serves as a callback for a remove-from-cart result: on an error state it clears the tile's
 * loading flag, leaving its count as it was, and shows the message in a short toast.
 */
package com.brabevex.zenith.plp.screen

import android.content.Context
import android.widget.Toast
import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.ui.component.PlpTileData

internal class RemoveItemFromCartErrorHandler(
    private val item: PlpTileData,
    private val context: Context,
) : (UiState<CartResponse>) -> Unit {
    override fun invoke(state: UiState<CartResponse>) {
        if (state is UiState.Error) {
            item.isLoading = false
            Toast.makeText(context, state.message, Toast.LENGTH_SHORT).show()
        }
    }
}
