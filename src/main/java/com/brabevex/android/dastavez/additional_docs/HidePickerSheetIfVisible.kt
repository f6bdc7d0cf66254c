/*
 * Hides a modal bottom sheet and suspends until it is done, skipping the call when the sheet is
 * not visible.
 */
package com.brabevex.android.dastavez.additional_docs

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun hidePickerSheetIfVisible(sheetState: ModalBottomSheetState) {
    if (sheetState.isVisible) {
        sheetState.hide()
    }
}
