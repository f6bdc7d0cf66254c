/*
 * Hides the modal bottom sheet and suspends until the animation completes.
 */
package com.brabevex.zenith.subscription.cancellation

import androidx.compose.material.ModalBottomSheetState

suspend fun hideSheet(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
