/*
 * Opens the modal sheet. show suspends while it animates, so callers need a coroutine.
 */
package com.brabevex.android.autopay_controls.fragments

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun showAutopaySheet(sheetState: ModalBottomSheetState) {
    sheetState.show()
}
