/*
 * No-argument callback that, on each invoke, launches a coroutine in the held scope that hides the
 * sheet only while it is visible.
 */
package com.brabevex.android.tto.fragment

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchHideVisibleSheet(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            hideVisibleSheet(sheetState = sheetState)
        }
    }
}
