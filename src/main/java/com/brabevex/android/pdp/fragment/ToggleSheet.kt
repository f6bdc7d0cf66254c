/*
 * Flips a modal bottom sheet: hides it when visible, otherwise shows it, suspending during the
 * animation.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun toggleSheet(state: ModalBottomSheetState) {
    if (state.isVisible) {
        state.hide()
    } else {
        state.show()
    }
}
