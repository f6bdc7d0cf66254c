/*
 * Wraps a bottom-sheet hide as a () -> Unit, for use as an ordinary callback.
 */
package com.brabevex.zenith.checkout.screen

import androidx.compose.material.ExperimentalMaterialApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HideSheetActionTenTwo(private val scope: CoroutineScope, private val sheetState: androidx.compose.material.ModalBottomSheetState) : () -> Unit {
    @OptIn(ExperimentalMaterialApi::class)
    override fun invoke() {
        // Launching on the given scope lets the suspending hide() run without blocking the caller.
        scope.launch { sheetState.hide() }
    }
}
