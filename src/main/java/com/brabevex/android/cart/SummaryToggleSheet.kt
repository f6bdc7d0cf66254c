package com.brabevex.android.cart

import androidx.compose.material.ModalBottomSheetState

/**
 * The function toggles the visibility of a modal bottom sheet.
 *
 * @param sheetState The `sheetState` parameter is of type `ModalBottomSheetState` and represents the
 * current state of the modal bottom sheet. It is used to determine whether the sheet is currently
 * visible or hidden.
 */
suspend fun summaryToggleSheet(sheetState: ModalBottomSheetState) {
  // isVisible is true in any state other than hidden, so a half-expanded sheet is hidden here.
  if (!sheetState.isVisible) {
    sheetState.show()
  } else {
    sheetState.hide()
  }
}
