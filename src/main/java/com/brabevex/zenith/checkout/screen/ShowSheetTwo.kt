/*
 * Opens the given modal bottom sheet, suspending while show() animates it into view.
 */
package com.brabevex.zenith.checkout.screen

import androidx.compose.material.ModalBottomSheetState

private suspend fun showSheetTwo(
    sheetState: ModalBottomSheetState,
) {
    sheetState.show()
}
