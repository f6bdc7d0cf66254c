/*
 * Suspends to hide a modal bottom sheet, and does nothing when it is already hidden.
 */
package com.brabevex.android.dastavez.additional_docs

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun hideSheetIfVisible(sheetState: ModalBottomSheetState) {
    if (sheetState.isVisible) sheetState.hide()
}
