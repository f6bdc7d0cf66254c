/*
 * Hosts the VAS editing screen opened from the order summary, reading the cart type and key from
 * the back stack entry's arguments. Summary data counts only when its state is Success, and the
 * State's value may itself be null. The page is logged once under the "Order Summary" screen name.
 * On submit the entry pops itself and sends the mapped request through applyVasSummary, with the
 * activity's confirmation logger attached.
 */
package com.brabevex.android.cart

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.brabevex.android.AgoraAppState
import com.brabevex.android.cart.mapper.convertToVasRequest
import com.brabevex.android.cart.mapper.toCartScreenData
import com.brabevex.android.cart.screens.CartVasScreen
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Const

@Composable
fun SummaryVasScreenContent(
    cartSummaryData: State<UiState<CartDataDto>?>,
    activity: CartActivity,
    appState: AgoraAppState?,
    pincode: State<Int>?,
    entry: NavBackStackEntry
) {
    // A null value and any non-Success state both give null here.
    val cartSummaryState = cartSummaryData.value as? UiState.Success
    val cartSummaryDataDto = cartSummaryState?.data
    val cartType = entry.arguments?.getString("cartType") ?: "Buy"
    val key = entry.arguments?.getString("key")

    LaunchedEffect(true) {
        // Nothing is logged if the cart was absent at first composition, because the effect does
        // not run again when data arrives later.
        cartSummaryDataDto?.cart?.let {
            // The type is lowercased, so "Buy" is logged as "buy", and a missing key is logged as
            // an empty string.
            activity.logVasEditPageOpened(
                type = cartType.lowercase(),
                data = it,
                screenName = "Order Summary",
                vasKey = key ?: ""
            )
        }
    }

    val cartData = cartSummaryDataDto?.cart?.toCartScreenData()
    // No current key is passed to the screen here, so the key only reaches the page log.
    CartVasScreen(
        data = cartData,
        cartType = cartType,
        onUpClick = { activity.navController.popBackStack() },
        onSubmit = { cartVasData ->
            // Only act while this entry is still the one on top
            if (activity.navController.currentBackStackEntry == entry) {
                // Popping before the request means a second submit sees a different top entry and
                // is ignored.
                activity.navController.popBackStack()
                val viewModel = activity.viewModel
                val dataSource = activity.cartDataSource ?: Furlink.cartNetworkDataSource
                // Only the exact string "Buy" maps to "BUY"; every other value is sent as
                // "RENTAL".
                val cartTypeEnum = if (cartType == "Buy") "BUY" else "RENTAL"
                val cartId = cartSummaryDataDto?.cart?.id.toString()
                val body = convertToVasRequest(cartVasData)
                val cityId = appState?.cityId?.value?.toString() ?: "1"
                // Without a pincode state, the default pin code constant is sent.
                val pincodeStr = pincode?.value?.toString() ?: Const.DEFAULT_PIN_CODE

                // The context is fixed to "SUMMARY" here, whatever key came in the navigation
                // arguments.
                viewModel.applyVasSummary(
                    cartDataSource = dataSource,
                    cartType = cartTypeEnum,
                    cartId = cartId,
                    cityId = cityId,
                    pinCode = pincodeStr,
                    body = body,
                    context = "SUMMARY",
                    logEvent = activity::logVasProductConfirmed
                )
            }
        }
    )
}
