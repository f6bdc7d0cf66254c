/*
 * Shows the bottom sheet if it is hidden and hides it otherwise, suspending until the animation
 * ends.
 */
package com.brabevex.android.cart.screens

import androidx.compose.material.ModalBottomSheetState

private suspend fun toggleSheet(sheetState: ModalBottomSheetState) {
    if (!sheetState.isVisible) sheetState.show() else sheetState.hide()
}
