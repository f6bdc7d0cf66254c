/*
 * Handles cart load results on the activity: on success it stores the cart in app state, logs it,
 * and asks for recommended items for oos permalinks; other states are ignored.
 */
package com.brabevex.android.cart

import com.brabevex.android.AgoraAppState
import com.brabevex.android.cart.mapper.toCartScreenData
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.ui.UiState

internal fun CartActivity.handleCartState(appState: AgoraAppState?, it: UiState<CartDataDto?>) {
    when (it) {
        is UiState.Success -> {
            // With a null appState the cart is not stored, but logging and the lookup still run.
            appState?.updateCartState(state = it.data)
            logEvent(cartData = it.data)
            val screenData = it.data?.cart?.toCartScreenData()
            val oosPermaLinks =
                getPermalinksOfOosItems(
                    buyData = screenData?.buyData,
                    rentData = screenData?.rentData,
                )
            // No recommendation request is made when neither buy nor rent data yields oos
            // permalinks.
            if (oosPermaLinks.isNotEmpty()) {
                viewModel.getRecommendedItems(
                    cartDataSource = Furlink.cartNetworkDataSource,
                    permalinks = oosPermaLinks,
                )
            }
        }
        else -> Unit
    }
}
