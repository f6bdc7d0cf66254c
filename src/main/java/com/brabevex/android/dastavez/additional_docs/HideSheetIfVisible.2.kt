package com.brabevex.android.dastavez.additional_docs

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun hideSheetIfVisible(sheetState: ModalBottomSheetState) {
    // Only a visible sheet is hidden; a hidden sheet is left alone.
    if (sheetState.isVisible) {
        sheetState.hide()
    }
}
