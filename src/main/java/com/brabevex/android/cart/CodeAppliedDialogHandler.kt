/*
 * Success callback for a typed code. It pops the navigation back stack, then stores the dialog
 * data that the activity builds from the entry's "type" argument, the cart state and the applied
 * code.
 */
package com.brabevex.android.cart

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.ui.UiState

class CodeAppliedDialogHandler(
    private val activity: CartActivity,
    private val offerDialogData: MutableState<OfferAppliedData?>,
    private val entry: NavBackStackEntry,
    private val cartData: State<UiState<CartDataDto>?>,
    private val code: String
) : () -> Unit {
    override fun invoke() {
        activity.navController.popBackStack()
        // Writing this MutableState is what hands the result to any composable reading
        // offerDialogData.
        offerDialogData.value = activity.showOfferAppliedDialog(
            entry.arguments?.getString("type") ?: "",
            cartData,
            code
        )
    }
}
