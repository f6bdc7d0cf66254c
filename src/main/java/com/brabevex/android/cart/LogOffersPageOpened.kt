/*
 * Logs that the offers page was opened, but only when the cart summary has loaded successfully and
 * holds a cart; in every other state nothing is logged.
 */
package com.brabevex.android.cart

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.ui.UiState

suspend fun logOffersPageOpened(
    cartSummaryData: State<UiState<CartDataDto>?>,
    activity: CartActivity,
    entry: NavBackStackEntry
) {
    // The type argument is lowercased and is empty when absent.
    if (cartSummaryData.value is UiState.Success) {
        (cartSummaryData.value as? UiState.Success)?.data?.cart?.let { cart ->
            activity.logOffersPageOpened(
                entry.arguments?.getString("type")?.lowercase() ?: "",
                cart
            )
        }
    }
}
