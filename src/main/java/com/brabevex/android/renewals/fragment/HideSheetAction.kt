/*
 * Turns hiding the bottom sheet into a plain callback. Each call launches a coroutine in the given
 * scope, because hiding the sheet is a suspending animation.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HideSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            sheetState.hide()
        }
    }
}
