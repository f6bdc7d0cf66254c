/*
 * Wraps sheet hiding as a no-argument callback. Each invoke launches a new coroutine in the held
 * scope that hides the sheet unconditionally.
 */
package com.brabevex.android.tto.fragment

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchHideSheet(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            hideSheet(sheetState = sheetState)
        }
    }
}
