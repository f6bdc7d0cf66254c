/*
 * Hides the sheet only while it is visible, so an already-hidden sheet is left alone.
 */
package com.brabevex.android.returns.fragments

import androidx.compose.material.ModalBottomSheetState

suspend fun hideSheetIfVisible(sheetState: ModalBottomSheetState) {
    if (sheetState.isVisible) {
        sheetState.hide()
    }
}
