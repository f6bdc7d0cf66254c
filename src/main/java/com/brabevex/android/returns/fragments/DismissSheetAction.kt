/*
 * Invoking it launches a coroutine in the held scope that hides the bottom sheet, skipping the
 * hide call when the sheet is not visible.
 */
package com.brabevex.android.returns.fragments

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DismissSheetAction(
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            if (sheetState.isVisible) {
                sheetState.hide()
            }
        }
    }
}
