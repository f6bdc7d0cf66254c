/*
 * Shows the sheet only when it is not visible, so repeated calls skip another show.
 */
package com.brabevex.zenith.subscription.cancellation

import androidx.compose.material.ModalBottomSheetState

suspend fun showSheet(sheetState: ModalBottomSheetState) {
    if (!sheetState.isVisible) {
        sheetState.show()
    }
}
