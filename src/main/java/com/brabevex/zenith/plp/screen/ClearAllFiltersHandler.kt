/*
 * Runs the clear-all callback, then hides the bottom sheet in a coroutine launched on the given
 * scope.
 */
package com.brabevex.zenith.plp.screen

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ClearAllFiltersHandler(
    private val onClearAllFiltersClicked: () -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        onClearAllFiltersClicked()
        // The callback has returned before the hide starts.
        scope.launch {
            HideSheetAfterClearAll(sheetState).invoke()
        }
    }
}
