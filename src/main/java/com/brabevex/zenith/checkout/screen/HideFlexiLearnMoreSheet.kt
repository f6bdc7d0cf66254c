/*
 * Hides a modal bottom sheet for callers that cannot suspend, by running the hide in a coroutine.
 */
package com.brabevex.zenith.checkout.screen

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HideFlexiLearnMoreSheet(private val scope: CoroutineScope, private val sheetState: ModalBottomSheetState) {
    fun hideSheet() {
        // hideSheet returns at once, and the hide animation runs later in scope.
        scope.launch {
            sheetState.hide()
        }
    }
}
