/*
 * Builds a click callback that closes a modal bottom sheet.
 */
package com.brabevex.android.cart.screens

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun hideSheetAction(
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState
): () -> Unit =
    {
        scope.launch {
            // Hide suspends while the sheet animates, so it runs in a coroutine launched on the
            // given scope.
            sheetState.hide()
        }
    }
