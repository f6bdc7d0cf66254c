/*
 * Opens the sheet from a new coroutine, and if it is already visible, first hides it so that it is
 * shown again.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class LaunchToggleSheet(
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) {
    operator fun invoke() {
        coroutineScope.launch {
            // The visibility is read inside the coroutine when it runs, not when invoke is called,
            // and hide finishes before the following show starts.
            if (!sheetState.isVisible) {
                sheetState.show()
            } else {
                // An already visible sheet is hidden first so it shows again
                sheetState.hide()
                sheetState.show()
            }
        }
    }
}
