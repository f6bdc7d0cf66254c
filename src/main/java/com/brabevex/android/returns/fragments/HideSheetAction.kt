/*
 * Invoking it launches a coroutine that calls hide on the bottom sheet without first checking
 * whether it is visible.
 */
package com.brabevex.android.returns.fragments

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HideSheetAction(
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch { sheetState.hide() }
    }
}
