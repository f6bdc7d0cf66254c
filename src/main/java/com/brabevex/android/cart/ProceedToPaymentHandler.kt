/*
 * Handles the proceed-to-payment action on the summary. It logs the click with the current summary
 * state. It then hands that state to CartUtil.proceedToPayment, together with the GST flag and
 * number, the view model, a view, the fragment manager and the movDialogContent state.
 */
package com.brabevex.android.cart

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.brabevex.android.cart.util.CartUtil
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.ui.UiState

internal class ProceedToPaymentHandler(
    private val activity: CartActivity,
    private val cartSummaryData: State<UiState<CartDataDto>?>,
    private val view: View,
    private val movDialogContent: MutableState<MovDialogData?>
) :
    (String, Boolean) -> Unit {
    override fun invoke(gstInNumber: String, useGst: Boolean) {
        // The summary value is read again for the payment call rather than kept, so both calls see
        // the state current at click time.
        activity.logOnProceedClicked(cartSummaryData.value)
        CartUtil.proceedToPayment(
            cartSummaryData.value,
            activity,
            useGst,
            gstInNumber,
            viewModel = activity.viewModel,
            localViewRef = view,
            fragmentManager = activity.supportFragmentManager,
            movDialogContent = movDialogContent
        )
    }
}
