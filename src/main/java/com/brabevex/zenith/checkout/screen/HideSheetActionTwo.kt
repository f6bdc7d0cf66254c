/*
 * Hides the bottom sheet for non-suspending callers by launching the suspending hide in the given
 * scope, so invoke returns before hiding finishes.
 */
package com.brabevex.zenith.checkout.screen

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HideSheetActionTwo(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            sheetState.hide()
        }
    }
}
