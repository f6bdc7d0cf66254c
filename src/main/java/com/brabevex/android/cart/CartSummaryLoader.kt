/*
 * Suspend block that asks the cart view model for the order summary, passing a
 * CheckoutEventsListener built on the given context. It falls back to the network cart source,
 * city "1" and the default pincode when the activity or app state gives none.
 */
package com.brabevex.android.cart

import android.content.Context
import androidx.compose.runtime.State
import com.brabevex.android.AgoraAppState
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Const
import kotlinx.coroutines.CoroutineScope

internal class CartSummaryLoader(
    val cartSummaryData: State<UiState<CartDataDto>?>,
    val activity: CartActivity,
    val appState: AgoraAppState?,
    val pincode: State<Int>?,
    val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Fetches only when no summary is held yet or after a fresh navigation. The flag is
        // cleared first, so a rerun of the block does not fetch again.
        if (cartSummaryData.value == null || activity.newlyNavigated) {
            activity.newlyNavigated = false
            activity.viewModel.getSummary(
                activity.cartDataSource ?: Furlink.cartNetworkDataSource,
                appState?.cityId?.value?.toString() ?: "1",
                pincode?.value?.toString() ?: Const.DEFAULT_PIN_CODE,
                "SUMMARY",
                CheckoutEventsListener(context)
            )

        }
    }
}
