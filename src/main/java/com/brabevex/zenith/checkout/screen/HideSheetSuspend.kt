/*
 * Hides the bottom sheet when called as a function from a coroutine, suspending until hiding
 * returns.
 */
package com.brabevex.zenith.checkout.screen

import androidx.compose.material.ModalBottomSheetState

class HideSheetSuspend(private val sheetState: ModalBottomSheetState) {
    suspend operator fun invoke() {
        sheetState.hide()
    }
}
