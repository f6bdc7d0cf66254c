/*
 * Wraps hiding a modal bottom sheet as a no-argument callback, launching the suspending hide() on
 * the supplied scope.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HideSheetAction(
    private val coroutineScope: CoroutineScope,
    private val state: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            state.hide()
        }
    }
}
