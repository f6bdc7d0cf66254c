/*
 * Removes a bought item from the order summary: each click logs the deletion under "Order Summary"
 * and asks the cart view model to remove the item from the BUY cart in the SUMMARY context.
 */
package com.brabevex.android.cart

import androidx.compose.runtime.State
import com.brabevex.android.AgoraAppState
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Const

internal class CartSummaryBuyRemoveHandler(
    private val activity: CartActivity,
    private val cartSummaryData: State<UiState<CartDataDto>?>,
    private val appState: AgoraAppState?,
    private val pincode: State<Int?>?
) : (CartGenericItem) -> Unit {
    override fun invoke(genericItem: CartGenericItem) {
        activity.logProductDeleted(genericItem, "Order Summary")
        // The cart id is read at click time, so the summary state must be Success by then. A
        // missing city falls back to "1" and a missing pincode to the default pin code.
        activity.viewModel.removeSummaryItem(
            cartDataSource = activity.cartDataSource
                ?: Furlink.cartNetworkDataSource,
            cartType = "BUY",
            cartId = cartSummaryData.value.let {
                (it as UiState.Success).data?.cart?.id.toString()
            },
            productId = genericItem.id.toString(),
            cityId = appState?.cityId?.value?.toString() ?: "1",
            pinCode = pincode?.value?.toString() ?: Const.DEFAULT_PIN_CODE,
            context = "SUMMARY"
        )
    }// for product removal
}
