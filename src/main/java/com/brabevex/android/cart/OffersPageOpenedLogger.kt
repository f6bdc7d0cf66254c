/*
 * Logs an offers-page-opened event, but only when the current cart state is a loaded Success that
 * holds a cart.
 */
package com.brabevex.android.cart

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.ui.UiState

class OffersPageOpenedLogger(
    private val cartData: State<UiState<CartDataDto>?>,
    private val activity: CartActivity,
    private val entry: NavBackStackEntry
) {
    fun log(){
        // A null or non-Success state gives null here, so nothing is logged. The type argument is
        // lowercased, so "Cart" is sent as "cart".
        val cartDataDto = cartData.value.let { it as? UiState.Success }?.data
        cartDataDto?.cart?.let { cart -> activity.logOffersPageOpened(entry
            .arguments?.getString("type")?.lowercase() ?: "", cart) }
    }
}
