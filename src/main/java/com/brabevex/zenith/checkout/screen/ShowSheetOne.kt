/*
 * Opens the given modal bottom sheet, suspending while show() animates it in.
 */
package com.brabevex.zenith.checkout.screen

import androidx.compose.material.ModalBottomSheetState

private suspend fun showSheetOne(
    sheetState: ModalBottomSheetState,
) {
    sheetState.show()
}
