/*
 * Shows the sheet when hidden, otherwise hides it; call from a coroutine, since both suspend.
 */
package com.brabevex.android.cart.screens

import androidx.compose.material.ModalBottomSheetState

class CartVasSheetToggleJob(private val sheetState: ModalBottomSheetState) {
    suspend fun run() {
        if (!sheetState.isVisible) sheetState.show() else sheetState.hide()
    }
}
