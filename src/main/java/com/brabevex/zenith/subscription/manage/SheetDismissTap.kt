/*
 * Hides the modal bottom sheet on a tap; hide suspends, so it is launched in the given scope and
 * only runs while the sheet is visible.
 */
package com.brabevex.zenith.subscription.manage

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SheetDismissTap(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            if (sheetState.isVisible) {
                sheetState.hide()
            }
        }
    }
}
