/*
 * Suspending block that sets the selected sheet type to remove-item and then opens the sheet.
 */
package com.brabevex.android.cart

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.cart.model.CartBottomSheetType
import kotlinx.coroutines.CoroutineScope

class RemoveItemSheetToggle(
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheet: MutableState<CartBottomSheetType?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        selectedBottomSheet.value = CartBottomSheetType.RemoveItem
        // If another sheet is open, it is dismissed before show, so the swap to remove-item
        // content happens while the sheet is hidden.
        if (sheetState.isVisible) {
            sheetState.hide()
        }
        sheetState.show()
    }
}
