/*
 * Flips the bottom sheet, showing it when hidden and hiding it when visible, and suspends while it
 * animates.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.material.ModalBottomSheetState

suspend fun toggleSheet(sheetState: ModalBottomSheetState) {
    if (!sheetState.isVisible) {
        sheetState.show()
    } else {
        sheetState.hide()
    }
}
