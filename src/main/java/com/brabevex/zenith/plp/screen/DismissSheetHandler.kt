/*
 * Hides the bottom sheet in a launched coroutine and calls no callback, so it only changes the
 * sheet state.
 */
package com.brabevex.zenith.plp.screen

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DismissSheetHandler(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            HideSheetAfterDismiss(sheetState).invoke()
        }
    }
}
