/*
 * Switches the cart sheet to the add-on view and opens it, hiding it first when already visible so
 * an open sheet closes and then shows again.
 */
package com.brabevex.android.cart

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.brabevex.android.cart.model.CartBottomSheetType

suspend fun showAddOnSheet(
    sheetState: ModalBottomSheetState,
    selectedBottomSheet: MutableState<CartBottomSheetType>
) {
    selectedBottomSheet.value = CartBottomSheetType.Addon
    if (sheetState.isVisible) sheetState.hide()
    sheetState.show()
}
