/*
 * Closes a modal bottom sheet from code that cannot suspend, by launching the hide call in the
 * given scope.
 */
package com.brabevex.zenith.checkout.screen

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HideSwapSheet(private val scope: CoroutineScope, private val sheetState: ModalBottomSheetState) {
    fun hideSheet() {
        // The launch is needed because hide() suspends while the sheet animates closed.
        scope.launch {
            sheetState.hide()
        }
    }
}
