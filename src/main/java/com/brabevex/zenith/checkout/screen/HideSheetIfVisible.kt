/*
 * Hides a modal bottom sheet within the caller's coroutine, and does nothing when it is already
 * hidden.
 */
package com.brabevex.zenith.checkout.screen

import androidx.compose.material.ModalBottomSheetState

class HideSheetIfVisible(private val sheetState: ModalBottomSheetState) {
    suspend fun hide() {
        if (sheetState.isVisible) {
            sheetState.hide()
        }
    }
}
