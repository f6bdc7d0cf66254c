package com.brabevex.android.returns.fragments

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * No-argument callback that launches hideSheet in the held scope on each call; unlike
 * launchHideSheet, it hides without first checking visibility.
 */
class LaunchHideSheetCallback(
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            hideSheet(sheetState)
        }
    }
}
