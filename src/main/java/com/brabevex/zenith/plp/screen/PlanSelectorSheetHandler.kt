/*
 * Writes the shared sheet type synchronously, before the show is launched, so the sheet opens with
 * plan-selector content.
 */
package com.brabevex.zenith.plp.screen

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Opens the plan selector sheet only when no plan has been chosen yet
internal class PlanSelectorSheetHandler(
    private val subscriptionPlanId: Int?,
    private val scope: CoroutineScope,
    private val bottomSheetType: MutableState<PlpBottomSheetType?>,

    private val sheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        // Both null and -1 mean no plan. Any other id, including 0, makes the click a no-op.
        if (subscriptionPlanId == null || subscriptionPlanId == -1) {
            bottomSheetType.value = PlpBottomSheetType.PLAN_SELECTOR
            scope.launch {
                ShowSheetIfHidden(sheetState).invoke()
            }
        }
    }
}
