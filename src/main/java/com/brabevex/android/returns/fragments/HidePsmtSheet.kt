/*
 * Hides the given bottom sheet and suspends until the hide completes, so it needs a coroutine
 * caller.
 */
package com.brabevex.android.returns.fragments

import androidx.compose.material.ModalBottomSheetState

suspend fun hidePsmtSheet(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
