/*
 * Suspending block that marks the breakup explanation as the selected sheet type, then flips the
 * shared sheet between shown and hidden.
 */
package com.brabevex.android.cart

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.cart.model.CartBottomSheetType
import kotlinx.coroutines.CoroutineScope

class BreakupExplanationSheetToggle(
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheet: MutableState<CartBottomSheetType?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Written before show or hide, so the sheet content already matches this type while it
        // animates.
        selectedBottomSheet.value = CartBottomSheetType.BreakupExplanation
        if (sheetState.isVisible) {
            sheetState.hide()
        } else {
            sheetState.show()
        }
    }
}
