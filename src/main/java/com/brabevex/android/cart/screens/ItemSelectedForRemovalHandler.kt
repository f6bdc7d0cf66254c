/*
 * Reacts to a cart item being picked for removal. It stores the item in Compose state shared with
 * the sheet's content, then launches a coroutine in the given scope to show the modal bottom
 * sheet.
 */
package com.brabevex.android.cart.screens

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.cart.CartGenericItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class ItemSelectedForRemovalHandler(
    private val scope: CoroutineScope,
    private val cartItemSelectedForRemoval: MutableState<CartGenericItem?>,
    private val sheetState: ModalBottomSheetState
) : (CartGenericItem) -> Unit {
    override fun invoke(item: CartGenericItem) {
        // Set before the sheet is shown, so its content already sees the chosen item when it
        // opens.
        cartItemSelectedForRemoval.value = item
        // Opens the removal sheet for the selected item
        scope.launch { sheetState.show() }
    }
}
