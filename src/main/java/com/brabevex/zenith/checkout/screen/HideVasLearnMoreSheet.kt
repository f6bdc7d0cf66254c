/*
 * Hides a modal bottom sheet for callers that cannot suspend, by starting the hide in a coroutine.
 */
package com.brabevex.zenith.checkout.screen

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HideVasLearnMoreSheet(private val scope: CoroutineScope, private val sheetState: ModalBottomSheetState) {
    fun hideSheet() {
        // The call returns before the sheet has finished closing.
        scope.launch {
            sheetState.hide()
        }
    }
}
