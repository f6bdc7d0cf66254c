/*
 * Shows the sheet if it is hidden and hides it if visible. It must run inside a coroutine.
 */
package com.brabevex.android.cart

import androidx.compose.material.ModalBottomSheetState

suspend fun toggleSheetVisibility(sheetState: ModalBottomSheetState) {
    if (sheetState.isVisible) sheetState.hide() else sheetState.show()
}
