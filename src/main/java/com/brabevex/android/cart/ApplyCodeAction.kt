/*
 * Sends a typed offer code to the cart view model as a coupon-apply request, with the cart id,
 * cart type, city and pin code. The cart id comes from the dto captured at construction. City and
 * pin code are read from their State holders each time the action is invoked. The view model is
 * also given a CodeAppliedDialogHandler as onSuccess and a CodeAppliedEventLogger as logEvent.
 */
package com.brabevex.android.cart

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.brabevex.android.AgoraAppState
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Const

class ApplyCodeAction(
    private val activity: CartActivity,
    private val entry: NavBackStackEntry,
    private val dto: CartDataDto?,
    private val appState: AgoraAppState?,
    private val pincode: State<Int>?,
    private val offerDialogData: MutableState<OfferAppliedData?>,
    private val cartData: State<UiState<CartDataDto>?>
) : (String, String) -> Unit {
    override fun invoke(code: String, cartType: String) {
        // Without a cart id the request is never made, so neither callback is created or passed
        // on.
        val cartId = dto?.cart?.id ?: return
        // The cart type sent is the back-stack entry's "type" argument, or empty if that is
        // absent. The city falls back to "1" and the pin code to Const.DEFAULT_PIN_CODE. No coupon
        // id is sent for a typed code.
        activity.viewModel
            .applyCoupon(
                cartDataSource = activity.cartDataSource ?: Furlink.cartNetworkDataSource,
                cartType = entry.arguments?.getString("type") ?: "",
                cartId = cartId.toString(),
                appliedCouponCode = code,
                appliedCouponId = null,
                cityId = appState?.cityId?.value?.toString() ?: "1",
                pinCode = pincode?.value?.toString() ?: Const.DEFAULT_PIN_CODE,
                onSuccess = CodeAppliedDialogHandler(
                    activity,
                    offerDialogData,
                    entry,
                    cartData,
                    code
                ),
                logEvent = CodeAppliedEventLogger(activity)
            )
    }

}
