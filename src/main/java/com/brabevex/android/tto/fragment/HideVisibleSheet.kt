/*
 * Hides the modal bottom sheet only if it is currently visible.
 */
package com.brabevex.android.tto.fragment

import androidx.compose.material.ModalBottomSheetState

internal suspend fun hideVisibleSheet(sheetState: ModalBottomSheetState) {
    if (sheetState.isVisible) {
        sheetState.hide()
    }
}
