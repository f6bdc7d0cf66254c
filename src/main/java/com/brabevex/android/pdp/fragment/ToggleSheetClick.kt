/*
 * Wraps the show-or-hide sheet toggle as a plain function value, so it can serve as a click
 * handler.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ToggleSheetClick(
    private val coroutineScope: CoroutineScope,
    private val state: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // Returns at once; the toggle runs later in the launched coroutine.
        coroutineScope.launch {
            if (!state.isVisible) state.show() else state.hide()
        }
    }
}
