/*
 * Hides the sheet when it is visible and suspends until it closes; a hidden sheet is left alone.
 */
package com.brabevex.zenith.plp.screen

import androidx.compose.material.ModalBottomSheetState

internal class HideSheetAfterClearAll(
    private val sheetState: ModalBottomSheetState,
) {
    suspend operator fun invoke() {
        if (sheetState.isVisible) {
            sheetState.hide()
        }
    }
}
