/*
 * Callable that, when invoked, launches a coroutine in the given scope and hides the bottom sheet
 * only if it is currently visible.
 */
package com.brabevex.android.returns.fragments

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CloseSheetAction(
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            if (sheetState.isVisible) sheetState.hide()
        }
    }
}
