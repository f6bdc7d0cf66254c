/*
 * Handles a tap on the cancel action by logging an event, then either showing a toast and
 * stopping, raising the minimum-tenure popup, or calling the cancel callback. The popup flag is
 * shared state that the popup's proceed and dismiss handlers later clear.
 */
package com.brabevex.zenith.subscription.manage

import android.content.Context
import android.widget.Toast
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.zenith.network.subscription.SubscriptionPlanDto
import com.brabevex.zenith.helper.EventHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CancelSubscriptionClick(
    private val plan: SubscriptionPlanDto?,
    private val onCancelSubClicked: () -> Unit,
    private val scope: CoroutineScope,
    private val context: Context,
    private val shouldShowMinTenurePopup: MutableState<Boolean>,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        plan?.let {
            // Post-delivery is checked first, so a plan with both flags true is tagged active, and
            // a plan with neither is tagged with an empty string.
            EventHelper.cancelSubscriptionTapped(
                when {
                    it.isPostDeliveryPlanCancellable == true -> "active"
                    it.isPreDeliveryPlanCancellable == true -> "future"
                    else -> ""
                }
            )
        }
        when {
            // The empty branches only let a cancellable plan through; a null plan or one with
            // neither flag true falls to the toast.
            plan?.isPreDeliveryPlanCancellable == true -> {}
            plan?.isPostDeliveryPlanCancellable == true -> {}
            else -> {
                Toast.makeText(
                    context,
                    "Cancellation not available right now",
                    Toast.LENGTH_LONG
                ).show()
                // Returning here also skips the sheet hide below, so the sheet stays open.
                return
            }
        }

        if (plan?.meta?.minTenurePenalty?.shouldShowPopUp == true) {
            shouldShowMinTenurePopup.value = true
        } else {
            onCancelSubClicked()
        }
        // hide() suspends, so it runs in the scope.
        scope.launch {
            if (sheetState.isVisible) {
                sheetState.hide()
            }
        }
    }
}
