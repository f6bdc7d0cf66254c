/*
 * Opens the bottom sheet by launching the suspending sheetState.show() in the given scope, so the
 * caller need not be a coroutine.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TenureSheetShowAction(
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
)
{
    operator fun invoke() {
        coroutineScope.launch { sheetState.show() }
    }
}
