/*
 * Hides the modal bottom sheet and suspends until the hide animation finishes.
 */
package com.brabevex.zenith.subscription.cancellation

import androidx.compose.material.ModalBottomSheetState

suspend fun hideSheetAfterAddress(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
