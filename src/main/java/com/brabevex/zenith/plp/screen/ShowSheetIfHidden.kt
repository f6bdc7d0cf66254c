/*
 * Suspends until the sheet is shown, and skips the show when the sheet is already visible.
 */
package com.brabevex.zenith.plp.screen

import androidx.compose.material.ModalBottomSheetState

internal class ShowSheetIfHidden(
    private val sheetState: ModalBottomSheetState,
) {
    suspend operator fun invoke() {
        if (!sheetState.isVisible) {
            sheetState.show()
        }
    }
}
