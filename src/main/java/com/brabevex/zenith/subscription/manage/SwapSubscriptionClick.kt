/*
 * Handles a tap on the swap action by reading the first subscription plan from the current UI
 * state. A swappable plan triggers the swap callback and hides the sheet; otherwise a toast is
 * shown and the sheet stays open.
 */
package com.brabevex.zenith.subscription.manage

import android.content.Context
import android.widget.Toast
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import com.brabevex.android.zenith.network.subscription.SubscriptionResponse
import com.brabevex.zenith.ui.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SwapSubscriptionClick(
    private val subsData: State<UiState<SubscriptionResponse>?>?,
    private val onSwapClicked: () -> Unit,
    private val scope: CoroutineScope,
    private val context: Context,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // A null state, any state other than Success, an empty plan list or a null swappable flag
        // all count as not swappable.
        if ((subsData?.value as? UiState.Success<SubscriptionResponse>)?.data
                ?.subscriptionPlans?.getOrNull(0)?.swappable == true
        ) {
            onSwapClicked()
            scope.launch {
                if (sheetState.isVisible) {
                    sheetState.hide()
                }
            }
        } else {
            // The toast prefers the plan's own swap error text and falls back to a generic
            // message.
            Toast.makeText(
                context,
                (subsData?.value as? UiState.Success<SubscriptionResponse>)?.data
                    ?.subscriptionPlans?.getOrNull(0)?.swapDetails?.swapError ?: "Swap not available",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
