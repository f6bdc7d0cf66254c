/*
 * Call-to-action handler that launches a sheet toggle in the given scope, so a plain click can run
 * the suspending animation.
 */
package com.brabevex.android.cart.screens

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CartVasSheetToggleClick(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        scope.launch { CartVasSheetToggleJob(sheetState).run() }
    }
}
