/*
 * Turns a scope and a sheet state into a no-argument callback. Calling it starts a coroutine that
 * hides the sheet, so non-suspending callers can trigger the hide.
 */
package com.brabevex.zenith.plp.cart

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchHideSheet(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        // Returns at once, and the hide itself runs later inside scope.
        scope.launch { hideSheetLaunchBlock(sheetState) }
    }
}
