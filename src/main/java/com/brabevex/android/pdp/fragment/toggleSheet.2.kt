package com.brabevex.android.pdp.fragment

import androidx.compose.material.ModalBottomSheetState

// A sheet that is already visible is hidden and shown again.
suspend fun toggleSheet(sheetState: ModalBottomSheetState) {
    when {
        !sheetState.isVisible -> {
            sheetState.show()
        }
        else -> {
            // Each call suspends until its animation ends, so hide finishes before show.
            sheetState.hide()
            sheetState.show()
        }
    }
}
