/*
 * Removes a coupon from the current cart via the view model and, on success, logs a coupon-removed
 * event through CouponRemovedCallback with the same code. The data source, cart id, city and pin
 * code are resolved as in the buy-item quantity listener, so the cart state must be
 * UiState.Success when this is invoked.
 */
package com.brabevex.android.cart

import androidx.compose.runtime.State
import com.brabevex.android.AgoraAppState
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Const

internal class CouponRemoveAction(
    private val activity: CartActivity,
    private val appState: AgoraAppState?,
    private val pincode: State<Int>?,
    private val cartData: State<UiState<CartDataDto>>?
) : (String) -> Unit {

    override fun invoke(couponCode: String) {
        activity.viewModel.removeCoupon(cartDataSource = activity.cartDataSource.takeIf { it != null }
            ?: Furlink.cartNetworkDataSource,
            cartType = couponCode,
            cartId = (cartData?.value as UiState.Success).data?.cart?.id.toString(),
            cityId = appState?.cityId?.value?.toString() ?: "1",
            pinCode = pincode?.value?.toString() ?: Const.DEFAULT_PIN_CODE,
            onSuccess = CouponRemovedCallback(activity = activity, couponCode = couponCode)
        )
    }
}
