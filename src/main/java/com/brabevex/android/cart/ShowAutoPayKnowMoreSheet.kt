/*
 * Sets the selected sheet to autopay know-more, then shows the modal sheet, or hides it if it is
 * already visible. It must be called from a coroutine.
 */
package com.brabevex.android.cart

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.brabevex.android.cart.model.CartBottomSheetType

class ShowAutoPayKnowMoreSheet(
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheetDelegate: MutableState<CartBottomSheetType?>
) {
    suspend operator fun invoke() {
        // The type is set before the sheet animates, so the content matches. It still changes when
        // this call hides the sheet.
        selectedBottomSheetDelegate.value = CartBottomSheetType.AutoPayKnowMore
        if (sheetState.isVisible) sheetState.hide() else sheetState.show()
    }
}
