/*
 * Suspending toggle for a Material modal bottom sheet that hides the sheet if it is visible and
 * shows it otherwise, doing nothing unless click actions are enabled.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class AutoPaySheetToggleBlock(
    private val canEnableClickActions: Boolean,
    private val sheetState: ModalBottomSheetState
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (canEnableClickActions) {
            // show() and hide() suspend while the sheet animates, so this must run inside a
            // coroutine.
            if (sheetState.isVisible) {
                sheetState.hide()
            } else {
                sheetState.show()
            }
        }
    }
}
