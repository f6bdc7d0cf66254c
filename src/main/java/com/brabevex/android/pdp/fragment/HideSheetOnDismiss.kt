/*
 * Wraps hiding the sheet as a String callback. The argument is ignored, and each call launches
 * hide() on the given scope.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class HideSheetOnDismiss(
    private val coroutineScope: CoroutineScope,
    private val state: ModalBottomSheetState,
) : (String) -> Unit {
    override fun invoke(it: String) {
        coroutineScope.launch {
            state.hide()
        }
    }
}
