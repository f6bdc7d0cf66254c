/*
 * Hides the bottom sheet unconditionally and suspends until the hide completes.
 */
package com.brabevex.android.returns.fragments

import androidx.compose.material.ModalBottomSheetState

suspend fun hideSheet(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
