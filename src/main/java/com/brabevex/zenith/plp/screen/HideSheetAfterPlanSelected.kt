/*
 * Closes the sheet only if it is visible, suspending until the hide finishes.
 */
package com.brabevex.zenith.plp.screen

import androidx.compose.material.ModalBottomSheetState

internal class HideSheetAfterPlanSelected(
    private val sheetState: ModalBottomSheetState,
) {
    suspend operator fun invoke() {
        if (sheetState.isVisible) {
            sheetState.hide()
        }
    }
}
