/*
 * Shows the sheet when it is hidden and hides it otherwise. It is suspending, so callers need a
 * coroutine.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.material.ModalBottomSheetState

private suspend fun toggleSheetVisibility(state: ModalBottomSheetState) {
    if (!state.isVisible) state.show()
    else state.hide()
}
