/*
 * Handles a remove-item tap like RemoveItemClick but launches RemoveItemConfirmSheetToggle: the
 * chosen cart item goes into shared state, then the remove-item sheet is shown from a coroutine.
 */
package com.brabevex.android.cart

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.cart.model.CartBottomSheetType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RemoveItemConfirmClick(
    private val scope: CoroutineScope,
    private val cartItemSelectedForRemoval: MutableState<CartGenericItem?>,
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheet: MutableState<CartBottomSheetType?>,
) : (CartGenericItem) -> Unit {
    override fun invoke(item: CartGenericItem) {
        // Set synchronously, ahead of the coroutine, so the item is in place before show runs.
        cartItemSelectedForRemoval.value = item
        scope.launch(block = RemoveItemConfirmSheetToggle(sheetState, selectedBottomSheet))
    }
}
