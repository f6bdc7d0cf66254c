/*
 * Callback that, given a coupon code, asks the view model to remove it from the summary cart. It
 * passes a CouponRemovedCallback holding the same code and activity as the success handler.
 */
package com.brabevex.android.cart

import androidx.compose.runtime.State
import com.brabevex.android.AgoraAppState
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Const

internal class CouponRemover(
    val activity: CartActivity,
    private val appState: AgoraAppState?,
    private val pincode: State<Int>?,
    private val cartSummaryData: State<UiState<CartDataDto>?>?
) : (String) -> Unit {
    override fun invoke(couponCode: String) {
        // The cart id is read only from a Success summary state, and any other or missing state
        // sends "-1". City falls back to "1" and pincode to the default constant.
        activity.viewModel.removeCoupon(
            activity.cartDataSource ?: Furlink.cartNetworkDataSource,
            couponCode,
            (cartSummaryData?.value as? UiState.Success)?.data?.cart?.id?.toString() ?: "-1",
            appState?.cityId?.value?.toString() ?: "1",
            pincode?.value?.toString() ?: Const.DEFAULT_PIN_CODE,
            forSummary = true,
            onSuccess = CouponRemovedCallback(activity, couponCode)
        )
    }
}
