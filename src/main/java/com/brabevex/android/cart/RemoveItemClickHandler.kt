/*
 * Records the item chosen for removal in its generic cart form, then selects the remove-item sheet
 * and brings the modal sheet up inside a coroutine.
 */
package com.brabevex.android.cart

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.cart.mapper.toGenericCartItem
import com.brabevex.android.cart.model.CartBottomSheetType
import com.brabevex.android.widget.CartBuyItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class RemoveItemClickHandler(
    private val scope: CoroutineScope,
    private val cartItemSelectedForRemoval: MutableState<CartGenericItem?>,
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheet: MutableState<CartBottomSheetType?>
) : (CartBuyItem) -> Unit {
    override fun invoke(it: CartBuyItem) {
        // This is set before launching, so the item is already in state when the sheet content is
        // chosen.
        cartItemSelectedForRemoval.value = it.toGenericCartItem()
        scope.launch {
            selectedBottomSheet.value = CartBottomSheetType.RemoveItem
            // Re-open the sheet so it shows the remove-item content
            if (sheetState.isVisible) sheetState.hide()
            // This show runs in both cases, so the sheet always ends up visible whether or not it
            // was open before.
            sheetState.show()
        }
    }
}
