/*
 * Per-item remove handler that records which cart item was tapped in shared state, then launches
 * RemoveItemSheetToggle in the scope to bring up the remove-item sheet.
 */
package com.brabevex.android.cart

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.cart.model.CartBottomSheetType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RemoveItemClick(
    private val scope: CoroutineScope,
    private val cartItemSelectedForRemoval: MutableState<CartGenericItem?>,
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheet: MutableState<CartBottomSheetType?>,
) : (CartGenericItem) -> Unit {
    override fun invoke(item: CartGenericItem) {
        // Stored before the launch, so the sheet can read this item once it appears.
        cartItemSelectedForRemoval.value = item
        scope.launch(block = RemoveItemSheetToggle(sheetState, selectedBottomSheet))
    }
}
