/*
 * Acts as a callback that stores the chosen add-on list in shared Compose state, then, in a
 * coroutine, marks the add-on sheet as the one to display and opens the bottom sheet.
 */
package com.brabevex.android.cart

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.cart.model.CartBottomSheetType
import com.brabevex.android.widget.CartAddOnItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AddOnsSelectedHandler(
    private val selectedItemAddOns: MutableState<List<CartAddOnItem>>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheet: MutableState<CartBottomSheetType?>
) : (List<CartAddOnItem>) -> Unit {
    override fun invoke(it: List<CartAddOnItem>) {
        selectedItemAddOns.value = it
        scope.launch {
            selectedBottomSheet.value = CartBottomSheetType.Addon
            // An already visible sheet is hidden first, so the show call that follows leaves it
            // open with the add-on content.
            if (sheetState.isVisible) sheetState.hide()
            sheetState.show()
        }
    }
}
