/*
 * Suspending block that selects the remove-item sheet type and finishes by showing the sheet.
 */
package com.brabevex.android.cart

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.cart.model.CartBottomSheetType
import kotlinx.coroutines.CoroutineScope

class RemoveItemConfirmSheetToggle(
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheet: MutableState<CartBottomSheetType?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        selectedBottomSheet.value = CartBottomSheetType.RemoveItem
        // A sheet that is already visible is hidden first, so it closes and reopens with the
        // remove-item content instead of staying open.
        if (sheetState.isVisible) {
            sheetState.hide()
        }
        sheetState.show()
    }
}
