/*
 * Returns a handler that marks the price breakdown as the sheet to show and then toggles the
 * shared bottom sheet in the given scope.
 */
package com.brabevex.zenith.checkout.screen

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.zenith.checkout.model.CheckoutBottomSheetType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun OpenPriceBreakdownSheet(
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    selectedBottomSheet: MutableState<CheckoutBottomSheetType?>
): () -> Unit = {
    scope.launch {
        selectedBottomSheet.value = CheckoutBottomSheetType.PRICE_BREAKDOWN
        // Toggles rather than opens: if another sheet is visible, this hides it.
        if (sheetState.isVisible) {
            sheetState.hide()
        } else {
            sheetState.show()
        }
    }
}
