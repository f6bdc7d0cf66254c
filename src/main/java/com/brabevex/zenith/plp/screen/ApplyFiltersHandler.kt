/*
 * Forwards the selected filter map to the callback, then launches a coroutine that hides the
 * bottom sheet.
 */
package com.brabevex.zenith.plp.screen

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ApplyFiltersHandler(
    private val onApplyFiltersClicked: (Map<String, List<String>>) -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : (Map<String, List<String>>) -> Unit {
    override fun invoke(selected: Map<String, List<String>>) {
        onApplyFiltersClicked(selected)
        // Hiding suspends, so it is launched in the scope rather than run inline.
        scope.launch {
            HideSheetAfterApply(sheetState).invoke()
        }
    }
}
