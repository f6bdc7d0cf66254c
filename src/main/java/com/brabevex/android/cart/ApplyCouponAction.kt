/*
 * Sends a selected coupon to the cart view model as a coupon-apply request. The Int argument named
 * quantity is passed through as appliedCouponId, and the map is passed to the analytics logger. As
 * with typed codes, the cart id comes from the dto captured at construction. The city and pin code
 * are read from State when the action is invoked.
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

class ApplyCouponAction(
    private val activity: CartActivity,
    private val entry: NavBackStackEntry,
    private val dto: CartDataDto?,
    private val appState: AgoraAppState?,
    private val pincode: State<Int>?,
    private val offerDialogData: MutableState<OfferAppliedData?>,
    private val cartData: State<UiState<CartDataDto>?>
) : (String, Int?, HashMap<String, Any>) -> Unit {
    override fun invoke(code: String, quantity: Int?, map: HashMap<String, Any>) {
        // A missing dto, cart or cart id ends the call quietly, with nothing sent and no event
        // logged.
        val cartId = dto?.cart?.id ?: return
        // The data source falls back to Furlink's network source. The city falls back to "1" and
        // the pin code to Const.DEFAULT_PIN_CODE. The cart type is the entry's "type" argument
        // rather than the cartType parameter.
        activity.viewModel
            .applyCoupon(
                cartDataSource = activity.cartDataSource ?: Furlink.cartNetworkDataSource,
                cartType = entry.arguments?.getString("type") ?: "",
                cartId = cartId.toString(),
                appliedCouponCode = code,
                appliedCouponId = quantity,
                cityId = appState?.cityId?.value?.toString() ?: "1",
                pinCode = pincode?.value?.toString() ?: Const.DEFAULT_PIN_CODE,
                onSuccess = CouponAppliedDialogHandler(
                    activity,
                    offerDialogData,
                    entry,
                    cartData,
                    code
                ),
                logEvent = CouponAppliedEventLogger(activity, map)
            )
    }
}
