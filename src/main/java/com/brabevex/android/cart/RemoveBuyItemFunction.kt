/*
 * Removes a purchased line from the cart. It first logs the deletion with the source "Cart Page",
 * then asks the view model to remove the item under type BUY. The call uses the activity's data
 * source or the Furlink default, the city id or "1", and the pincode or the default pin code.
 */
package com.brabevex.android.cart

import androidx.compose.runtime.State
import com.brabevex.android.AgoraAppState
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Const

/**
 * Logs the deletion and removes a bought item from the cart.
 */
class RemoveBuyItemFunction(
    private val activity: CartActivity,
    private val cartData: State<UiState<CartDataDto>>?,
    private val appState: AgoraAppState?,
    private val pincode: State<Int>?
) : (CartGenericItem) -> Unit {
    override fun invoke(item: CartGenericItem) {
        activity.logProductDeleted(item, "Cart Page")
        // The cart id comes from casting the current state to UiState.Success. This must only run
        // after the cart has loaded, or the cast throws.
        activity.viewModel.removeCartItem(
            activity.cartDataSource ?: Furlink.cartNetworkDataSource,
            "BUY",
            (cartData?.value as UiState.Success<CartDataDto?>).data?.cart?.id.toString(),
            item.id.toString(),
            appState?.cityId?.value?.toString() ?: "1",
            pincode?.value?.toString() ?: Const.DEFAULT_PIN_CODE
        )
    }
}
