/*
 * Hosts the VAS editing screen for a cart opened through navigation, taking the cart type and VAS
 * key from the back stack entry's arguments. Cart data is used only once its state is Success.
 * That same value feeds the one-time page log, the screen's data and the cart id sent on submit.
 * On submit the entry pops itself and hands the mapped request to the activity's view model
 * through applyVas.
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
fun CartVasEntryContent(
    cartData: State<UiState<CartDataDto>>,
    activity: CartActivity,
    appState: AgoraAppState?,
    pincode: State<Int>?,
    entry: NavBackStackEntry
) {
    // Any state other than Success, such as loading or error, gives null here, and the screen then
    // receives null data.
    val cartState = cartData.value as? UiState.Success
    val cartDataDto = cartState?.data
    // A missing argument falls back to "Buy", which is later sent as "BUY".
    val cartType = entry.arguments?.getString("cartType") ?: "Buy"

    val cartScreenData = cartDataDto?.cart?.toCartScreenData()
    val key = entry.arguments?.getString("key")

    // With a constant key this runs once, when the entry enters composition, so it logs whatever
    // cart data existed then, which may still be null.
    LaunchedEffect(true) {
        activity.logVasEditPage(
            dto = cartDataDto,
            activity = activity,
            cartType = cartType,
            vasKey = key
        )
    }

    CartVasScreen(
        data = cartScreenData,
        cartType = cartType,
        currentVasKey = key,
        onUpClick = PopBackStackAction(activity),
        onSubmit = { cartVasData ->
            // Only act while this entry is still the one on top
            if (activity.navController.currentBackStackEntry == entry) {
                // Popping first takes this entry off the top, so a repeated submit fails the check
                // above and does not apply the VAS twice.
                activity.navController.popBackStack()
                val viewModel = activity.viewModel
                val dataSource = activity.cartDataSource ?: Furlink.cartNetworkDataSource
                // The check is case-sensitive: "Buy" gives "BUY", and any other value, "buy"
                // included, gives "RENTAL".
                val cartTypeEnum = if (cartType == "Buy") "BUY" else "RENTAL"
                val cartId = cartDataDto?.cart?.id.toString()
                val body = convertToVasRequest(cartVasData)
                // With no app state or no city, the request uses city "1".
                val cityId = appState?.cityId?.value?.toString() ?: "1"
                val pincodeStr = pincode?.value?.toString() ?: Const.DEFAULT_PIN_CODE

                viewModel.applyVas(
                    cartDataSource = dataSource,
                    cartType = cartTypeEnum,
                    cartId = cartId,
                    cityId = cityId,
                    pinCode = pincodeStr,
                    body = body,
                    logEvent = VasProductConfirmedReference(activity)
                )
            }
        }
    )
}
