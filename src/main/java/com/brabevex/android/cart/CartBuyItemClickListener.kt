/*
 * Turns plus and minus taps on purchase items in the cart summary into quantity updates through
 * the activity's view model. Both handlers send the "BUY" type, tenure 0 and the "SUMMARY"
 * context. They read cart id, city and pincode from state at tap time, with the same city and
 * pincode fallbacks as the other cart handlers.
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

class CartBuyItemClickListener(
    private val activity: CartActivity,
    private val cartSummaryData: State<UiState<CartDataDto>?>,
    private val appState: AgoraAppState?,
    private val pincode: State<Int>?
) : CartBuyItemModifierClickListener {

    override fun onIncrementClick(item: CartBuyItem) {
        // The new count comes from the item passed in. With selectedQuantity 2, an increment
        // requests 3 and a decrement requests 1.
        activity.viewModel.updateSummaryItem(
            activity.cartDataSource ?: Furlink.getCartNetworkDataSource(),
            "BUY",
            (cartSummaryData.value as UiState.Success).data?.cart?.id.toString(),
            item.id.toString(),
            item.selectedQuantity + 1,
            0,
            appState?.cityId?.value?.toString() ?: "1",
            pincode?.value?.toString() ?: Const.DEFAULT_PIN_CODE,
            context = "SUMMARY"
        )
    }

    override fun onDecrementClick(item: CartBuyItem) {
        activity.viewModel.updateSummaryItem(
            activity.cartDataSource ?: Furlink.getCartNetworkDataSource(),
            "BUY",
            (cartSummaryData.value as UiState.Success).data?.cart?.id.toString(),
            item.id.toString(),
            item.selectedQuantity - 1,
            0,
            appState?.cityId?.value?.toString() ?: "1",
            pincode?.value?.toString() ?: Const.DEFAULT_PIN_CODE,
            context = "SUMMARY"
        )
    }
}
