/*
 * Forwards a proceed-button tap to the activity. It passes the stored view, the cart state read at
 * tap time, and setters wrapping the MOV and min-tenure dialog states so the activity can open
 * those dialogs.
 */
package com.brabevex.android.cart

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.ui.UiState

internal class OnCartProceedClick(
    private val activity: CartActivity,
    private val localViewReference: View,
    private val cartData: State<UiState<CartDataDto>>,
    private val movDialogContent: MutableState<MovDialogData?>,
    private val minTenureDialogContent: MutableState<MinTenureDialogData?>,
) : Function0<Unit> {
    override fun invoke() {
        activity.onCartProceedClick(
            localViewReference,
            cartData.value,
            MovDialogContentSetter(movDialogContent),
            MinTenureDialogContentSetter(minTenureDialogContent),
        )
    }
}
