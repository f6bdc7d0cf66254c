/*
 * Suspends until the sheet finishes hiding, and does nothing when it is already not visible.
 */
package com.brabevex.zenith.plp.screen

import androidx.compose.material.ModalBottomSheetState

internal class HideSheetAfterApply(
    private val sheetState: ModalBottomSheetState,
) {
    suspend operator fun invoke() {
        if (sheetState.isVisible) {
            sheetState.hide()
        }
    }
}
