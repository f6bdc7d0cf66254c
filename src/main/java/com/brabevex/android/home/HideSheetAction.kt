/*
 * Callback that hides the modal bottom sheet; hide() suspends during its animation, so it runs in
 * a coroutine on the given scope.
 */
package com.brabevex.android.home

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HideSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : Function0<Unit> {
    override operator fun invoke() {
        scope.launch { sheetState.hide() }
    }
}
