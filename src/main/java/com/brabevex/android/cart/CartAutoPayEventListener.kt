/*
 * Sends the cart's auto-pay toggle either into the payment hand-off or into a standalone auto-pay
 * update, depending on whether the user is proceeding. Summary state, city and pincode are read
 * from Compose State when the event fires, so each call uses the latest values.
 */
package com.brabevex.android.cart

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.brabevex.android.AgoraAppState
import com.brabevex.android.cart.util.CartUtil
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Const

class CartAutoPayEventListener(
    private val cartSummaryData: State<UiState<CartDataDto>?>,
    private val activity: CartActivity,
    private val localViewReference: View,
    private val movDialogContent: MutableState<MovDialogData?>,
    private val appState: AgoraAppState?,
    private val pincode: State<Int>?
) : AutoPayEventListener {
    override fun onAutoPayToggle(
        enabled: Boolean,
        shouldProceed: Boolean,
        whatsAppContent: Boolean,
        gstValue: String
    ) {
        // The toggle value reaches the payment hand-off as its enabled argument, so this branch
        // sends no separate auto-pay update.
        if (shouldProceed) {
            CartUtil.proceedToPayment(
                cartSummaryData.value,
                activity,
                whatsAppContent,
                gstValue,
                enabled,
                activity.viewModel,
                localViewReference,
                activity.supportFragmentManager,
                movDialogContent
            )
        } else {
            // City falls back to "1" and pincode to the default when app state or pincode is
            // absent. The cart id is read through a cast that expects the summary to be in the
            // Success state and throws otherwise.
            activity.viewModel.updateAutoPay(
                activity.cartDataSource ?: Furlink.getCartNetworkDataSource(),
                (cartSummaryData.value as UiState.Success).data?.cart?.id.toString(),
                appState?.cityId?.value?.toString() ?: "1",
                pincode?.value?.toString() ?: Const.DEFAULT_PIN_CODE,
                enabled
            ) { }
        }
    }

    override fun onKnowMoreClick() {
        TODO("Not yet implemented")
    }
}
