package com.brabevex.zenith.checkout.screen

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.android.zenith.network.checkout.CheckoutResponseDto
import com.brabevex.zenith.ui.UiState

/** Cart-refresh callback: rebuilds the set of selected VAS
 *  packs from the fresh cart so the UI's toggle states stay
 *  aligned with the server. */
internal class CartSelectionCallback(
    private val selectedIds: SnapshotStateList<Int>,
    private val checkoutStateData: State<UiState<CheckoutResponseDto>?>,
) : (CartResponse?) -> Unit {
    override fun invoke(cart: CartResponse?) {
        // Cleared before the null check, so a null cart leaves no packs selected.
        selectedIds.clear()
        if (cart != null) {
            cart.serviceCartItems?.forEach { cartItem ->
                (checkoutStateData.value as? UiState.Success)?.data?.servicePacks?.find { it?.id == cartItem?.servicePackId }?.id?.let {
                    selectedIds.add(it)
                } ?: Unit
            }
        }
    }
}
