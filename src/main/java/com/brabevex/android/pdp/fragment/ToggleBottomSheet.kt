/*
 * Hides the modal bottom sheet if it is visible and shows it otherwise, suspending while the sheet
 * animates.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
@ExperimentalMaterialApi
suspend fun toggleBottomSheet(state: ModalBottomSheetState) {
    if (!state.isVisible)
        state.show()
    else
        state.hide()
}
