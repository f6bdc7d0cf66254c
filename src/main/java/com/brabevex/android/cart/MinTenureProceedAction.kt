/*
 * Handles the proceed choice on the min tenure dialog. It logs an event, reruns the activity's
 * cart-proceed handling with the current cart state, then clears the dialog state.
 */
package com.brabevex.android.cart

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.brabevex.android.events.Events
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.ui.UiState

internal class MinTenureProceedAction(
    private val activity: CartActivity,
    private val localViewReference: View,
    private val cartData: State<UiState<CartDataDto>>,
    private val minTenureDialogContent: MutableState<MinTenureDialogData?>,
    private val movDialogContent: MutableState<MovDialogData?>
) : () -> Unit {
    override fun invoke() {
        Events.sendEvent(activity, "Cart Page", "Min Tenure Check Proceeded", hashMapOf())
        // The new setters wrap the same shared states, so the activity can open either dialog
        // again. True is passed as the final argument.
        activity.onCartProceedClick(
            localViewReference,
            cartData.value,
            MovDialogContentSetter(movDialogContent),
            MinTenureDialogContentSetter(minTenureDialogContent),
            true
        )
        // Cleared only after the call returns, so any value set synchronously through the setter
        // during the call is replaced by null.
        minTenureDialogContent.value = null
    }
}
