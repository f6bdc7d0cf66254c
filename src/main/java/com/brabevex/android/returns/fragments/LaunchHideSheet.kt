/*
 * Starts hideSheetIfVisible in the given scope and returns at once; cancelling the scope cancels
 * the pending hide.
 */
package com.brabevex.android.returns.fragments

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun launchHideSheet(
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState
) {
    coroutineScope.launch {
        hideSheetIfVisible(sheetState)
    }
}
