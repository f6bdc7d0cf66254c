/*
 * Non-suspending click handler that passes the breakup-explanation sheet toggle to a coroutine
 * launched in the supplied scope.
 */
package com.brabevex.android.cart

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.cart.model.CartBottomSheetType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BreakupExplanationSheetClick(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheet: MutableState<CartBottomSheetType?>,
) : () -> Unit {
    override fun invoke() {
        // launch returns at once, and the toggle needs a coroutine because show and hide suspend
        // while the sheet animates.
        scope.launch(block = BreakupExplanationSheetToggle(sheetState, selectedBottomSheet))
    }
}
