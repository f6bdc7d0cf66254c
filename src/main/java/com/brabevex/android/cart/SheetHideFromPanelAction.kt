/*
 * Hides the bottom sheet when invoked by launching the suspending hide call in the given scope,
 * without blocking the caller.
 */
package com.brabevex.android.cart

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SheetHideFromPanelAction(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        scope.launch { sheetState.hide() }
    }
}
