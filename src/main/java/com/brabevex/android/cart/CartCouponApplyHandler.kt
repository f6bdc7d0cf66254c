/*
 * Applies a typed coupon code to the current cart through the activity's view model. It is a
 * two-argument function object that can be handed to UI code as a callback; apart from the code,
 * every input comes from the constructor. When the apply succeeds, it leaves the current
 * destination and stores the offer-applied dialog data.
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

class CartCouponApplyHandler(
    private val activity: CartActivity,
    private val entry: NavBackStackEntry,
    private val cartD: CartDataDto?,
    private val appState: AgoraAppState?,
    private val pincode: State<Int?>?,
    private val offerDialogData: MutableState<OfferAppliedData?>,
    private val cartSummaryData: State<UiState<CartDataDto>>,
) : (String, String) -> Unit {
    override fun invoke(code: String, cartType: String) {

        activity.viewModel.apply {

            // Missing inputs fall back to defaults: the network data source when the activity has
            // none, city "1", Const.DEFAULT_PIN_CODE, and an empty cart type. The success callback
            // pops the back stack first and only then sets the dialog data.
            applySummaryCoupon(
                cartDataSource = activity.cartDataSource ?: Furlink.cartNetworkDataSource,
                cartType = entry.arguments?.getString("type") ?: "",
                cartId = cartD?.cart?.id.toString(),
                appliedCouponCode = code,
                appliedCouponId = null,
                cityId = appState?.cityId?.value?.toString() ?: "1",
                pinCode = pincode?.value?.toString() ?: Const.DEFAULT_PIN_CODE,
                onSuccess = {
                    activity.navController.popBackStack()
                    offerDialogData.value = activity.showOfferAppliedDialog(
                        entry.arguments?.getString("type") ?: "", this@CartCouponApplyHandler.cartSummaryData, code
                    )
                },
                context = "SUMMARY", logEvent = {
                    activity.logOfferApplyEvent(it)
                })
        }

    }

}
