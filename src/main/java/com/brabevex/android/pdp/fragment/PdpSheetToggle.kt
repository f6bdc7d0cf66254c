/*
 * A suspending extension that shows the sheet when it is not visible and otherwise hides it.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun ModalBottomSheetState.toggleSheet() {
    if (!isVisible)
        show()
    else
        hide()
}
