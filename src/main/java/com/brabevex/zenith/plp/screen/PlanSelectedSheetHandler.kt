/*
 * When a plan card is clicked, launches a coroutine that hides the bottom sheet if it is showing,
 * and the card itself is not used.
 */
package com.brabevex.zenith.plp.screen

import androidx.compose.material.ModalBottomSheetState
import com.brabevex.zenith.ui.SubscriptionCardData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PlanSelectedSheetHandler(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : (SubscriptionCardData) -> Unit {
    override fun invoke(it: SubscriptionCardData) {
        scope.launch {
            HideSheetAfterPlanSelected(sheetState).invoke()
        }
    }
}
