/*
 * Opens or closes the bottom sheet with the remove-confirmation content selected. It must be
 * called from a coroutine because sheet animations suspend.
 */
package com.brabevex.zenith.plp.cart

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.zenith.subscription.main.DiyCartBottomSheetType

class DeleteConfirmationSheet(private val sheetState: ModalBottomSheetState, private val selectedBottomSheet: MutableState<DiyCartBottomSheetType>) {
    suspend operator fun invoke() {
        // Set before showing so the sheet opens with the confirmation content.
        selectedBottomSheet.value = DiyCartBottomSheetType.REMOVE_CONFIRMATION
        // Toggles the sheet: hides it when open, otherwise shows the confirmation
        if (sheetState.isVisible) {
            sheetState.hide()
        } else {
            sheetState.show()
        }
    }
}
