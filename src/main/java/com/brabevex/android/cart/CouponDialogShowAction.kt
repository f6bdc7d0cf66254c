/*
 * Leaves the current navigation destination and then publishes offer-applied dialog data for a
 * fixed coupon code. It is packaged as a no-argument function object, for use as a callback.
 */
package com.brabevex.android.cart

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.ui.UiState

class CouponDialogShowAction(
    private val activity: CartActivity,
    private val offerDialogData: MutableState<OfferAppliedData?>,
    private val entry: NavBackStackEntry,
    private val cartSummaryData: State<UiState<CartDataDto>?>,
    private val couponCode: String
) : () -> Unit {
    override fun invoke() {
        activity.navController.popBackStack()
        // The cart type comes from the entry's "type" argument and is empty when absent.
        offerDialogData.value =
            activity.showOfferAppliedDialog(
                entry.arguments?.getString("type") ?: "", cartSummaryData, couponCode
            )
    }

}
