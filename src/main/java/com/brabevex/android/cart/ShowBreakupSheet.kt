/*
 * Points the cart sheet at the rent breakup explanation, then toggles its visibility; unlike
 * showAddOnSheet, it does not reopen a sheet that is already visible.
 */
package com.brabevex.android.cart

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.brabevex.android.cart.model.BreakupBottomSheetType
import com.brabevex.android.cart.model.CartBottomSheetType

suspend fun showBreakupSheet(
    sheetState: ModalBottomSheetState,
    selectedBottomSheet: MutableState<CartBottomSheetType?>,
    selectedBreakupBottomSheetType: MutableState<BreakupBottomSheetType?>
) {
    // Both types are set before any suspension, so if the sheet opens it renders the rent breakup.
    selectedBottomSheet.value = CartBottomSheetType.BreakupExplanation
    selectedBreakupBottomSheetType.value = BreakupBottomSheetType.Rent

    // Toggles the sheet: hides it when already open, otherwise shows it
    if (sheetState.isVisible) sheetState.hide()
    else sheetState.show()
}
