/*
 * Acts as a no-argument callback that, in a coroutine, points shared state at the
 * breakup-explanation sheet with the Buy variant and then flips the bottom sheet's visibility.
 */
package com.brabevex.android.cart

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.cart.model.BreakupBottomSheetType
import com.brabevex.android.cart.model.CartBottomSheetType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BreakupSheetHandler(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheet: MutableState<CartBottomSheetType?>,
    private val selectedBreakupBottomSheetType: MutableState<BreakupBottomSheetType?>
) : () -> Unit {

    override fun invoke() {
        scope.launch {
            // Both state values are set before the toggle, so the sheet content is chosen even
            // when this call closes the sheet.
            selectedBottomSheet.value = CartBottomSheetType.BreakupExplanation
            selectedBreakupBottomSheetType.value = BreakupBottomSheetType.Buy
            // Toggles the sheet: hides it when open, otherwise opens it
            if (sheetState.isVisible) {
                sheetState.hide()
            } else {
                sheetState.show()
            }
        }
    }
}
