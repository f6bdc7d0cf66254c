/*
 * Hides the given modal bottom sheet, suspending while it animates closed.
 */
package com.brabevex.android.tto.fragment

import androidx.compose.material.ModalBottomSheetState

internal suspend fun hideSheet(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
