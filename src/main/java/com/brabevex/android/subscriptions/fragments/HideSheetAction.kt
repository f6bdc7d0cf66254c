/*
 * Builds no-argument callbacks that hide a modal bottom sheet by launching its suspending hide()
 * in the given coroutine scope, so code that cannot suspend can still close the sheet.
 */
package com.brabevex.android.subscriptions.fragments

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun SubscriptionDetailsFragment.hideSheetAction(
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState
): () -> Unit {
    return {
        scope.launch {
            sheetState.hide()
        }
        Unit
    }
}

class HideSheetAction(
    val scope: CoroutineScope,
    val sheetState: ModalBottomSheetState,
) : () -> Unit {

    /**
     * Returns before the sheet finishes hiding; the launched job is not kept, so callers cannot
     * wait on it or cancel it.
     */
    override fun invoke() {
        scope.launch {
            sheetState.hide()
        }
    }
}
