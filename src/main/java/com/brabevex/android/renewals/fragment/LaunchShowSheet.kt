/*
 * Opens the sheet from a new coroutine, so callers outside a suspend context can trigger it.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class LaunchShowSheet(
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) {
    operator fun invoke() {
        // launch returns at once, and show runs later on the scope.
        coroutineScope.launch {
            sheetState.show()
        }
    }
}
