/*
 * Suspends while a visible sheet animates closed; when the sheet is not visible, it returns at
 * once.
 */
package com.brabevex.zenith.plp.screen

import androidx.compose.material.ModalBottomSheetState

internal class HideSheetAfterDismiss(
    private val sheetState: ModalBottomSheetState,
) {
    suspend operator fun invoke() {
        if (sheetState.isVisible) {
            sheetState.hide()
        }
    }
}
