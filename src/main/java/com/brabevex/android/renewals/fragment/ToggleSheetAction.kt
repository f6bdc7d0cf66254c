/*
 * Toggles the modal bottom sheet in the given scope: a visible sheet is hidden and a hidden one is
 * shown.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ToggleSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override operator fun invoke() {
        scope.launch {
            // isVisible is read when the coroutine starts, not when invoke is called.
            if (sheetState.isVisible) {
                sheetState.hide()
            } else {
                sheetState.show()
            }
        }
    }
}
