/*
 * Turns plus and minus taps on a buy-cart item into cart update requests through the activity's
 * view model. The two handlers differ only in quantity, which is the item's selected quantity
 * shifted by one. The city falls back to "1" and the pin code to Const.DEFAULT_PIN_CODE when their
 * states are absent. The cart id is read from the shared cart UI state, which must already be
 * UiState.Success when a tap arrives.
 */
package com.brabevex.android.cart

import androidx.compose.runtime.State
import com.brabevex.android.AgoraAppState
import com.brabevex.android.component.CartBuyItemModifierClickListener
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Const
import com.brabevex.android.widget.CartBuyItem

internal class CartBuyItemQuantityListener(
    private val activity: CartActivity,
    private val cartData: State<UiState<CartDataDto>>?,
    private val appState: AgoraAppState?,
    private val pincode: State<Int>?,
) : CartBuyItemModifierClickListener {
    override fun onIncrementClick(item: CartBuyItem) {
        // Uses the activity's own cart data source when it is set, else the shared Furlink network
        // source. Tenure is fixed at 0 for buy items.
        activity.viewModel.updateCartItem(
            cartDataSource = activity.cartDataSource.takeIf { it != null }
                ?: Furlink.cartNetworkDataSource,
            cartType = "BUY",
            cartId = (cartData?.value as UiState.Success).data?.cart?.id.toString(),
            itemId = item.id.toString(),
            quantity = item.selectedQuantity + 1,
            itemTenure = 0,
            cityId = appState?.cityId?.value?.toString() ?: "1",
            pinCode = pincode?.value?.toString() ?: Const.DEFAULT_PIN_CODE
        )
    }

    override fun onDecrementClick(item: CartBuyItem) {
        // No lower bound is applied here, so a selected quantity of 1 is sent as 0.
        activity.viewModel.updateCartItem(
            cartDataSource = activity.cartDataSource.takeIf { it != null }
                ?: Furlink.cartNetworkDataSource,
            cartType = "BUY",
            cartId = (cartData?.value as UiState.Success).data?.cart?.id.toString(),
            itemId = item.id.toString(),
            quantity = item.selectedQuantity - 1,
            itemTenure = 0,
            cityId = appState?.cityId?.value?.toString() ?: "1",
            pinCode = pincode?.value?.toString() ?: Const.DEFAULT_PIN_CODE
        )
    }
}
