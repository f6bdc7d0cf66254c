/*
 * Hides the bottom sheet. launchHide uses it to run this from click actions.
 */
package com.brabevex.zenith.subscription.cancellation

import androidx.compose.material.ModalBottomSheetState

suspend fun hideSheetOnClick(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
