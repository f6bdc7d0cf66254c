/*
 * No-argument callback that launches a ShowSheetBlock coroutine for the held sheet state in the
 * given scope.
 */
package com.brabevex.android.subscriptions.fragments

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OpenSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // Returns at once, and the block runs later in the scope.
        scope.launch(block = ShowSheetBlock(sheetState))
    }
}
