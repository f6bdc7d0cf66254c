/*
 * Hides a modal bottom sheet; it suspends, so call it from a coroutine.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideBottomSheet(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
