package com.brabevex.android.returns.fragments

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class HideSheetAction(
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // hide() suspends while the sheet animates, so it runs in a coroutine.
        coroutineScope.launch {
            sheetState.hide()
        }
    }
}
