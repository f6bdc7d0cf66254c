/*
 * Toggles a modal bottom sheet: each call launches a coroutine in the given scope that hides the
 * sheet if it is visible and shows it otherwise, since hide and show suspend while animating.
 */
package com.brabevex.android.tto.fragment

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SheetToggleAction(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            if (sheetState.isVisible) {
                sheetState.hide()
            } else {
                sheetState.show()
            }
        }
    }
}
