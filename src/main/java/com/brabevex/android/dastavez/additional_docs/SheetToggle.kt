/*
 * Hides a visible modal bottom sheet and shows a hidden one, suspending while it animates.
 */
package com.brabevex.android.dastavez.additional_docs

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun toggleSheet(sheetState: ModalBottomSheetState) {
    if (sheetState.isVisible) sheetState.hide() else sheetState.show()
}
