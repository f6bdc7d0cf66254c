/*
 * Stores the add-on list it receives in shared Compose state, then launches a coroutine that runs
 * showAddOnSheet to switch the cart sheet to the add-on view and open it.
 */
package com.brabevex.android.cart

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.brabevex.android.cart.model.CartBottomSheetType
import com.brabevex.android.widget.CartAddOnItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlin.jvm.internal.Ref

class AddOnsSelected(
    private val selectedItemAddOns: Ref.ObjectRef<MutableState<List<CartAddOnItem>>>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheet: MutableState<CartBottomSheetType>
) :
    Function1<List<CartAddOnItem>, Unit> {
    override fun invoke(p1: List<CartAddOnItem>) {
        // The list is assigned synchronously, before the coroutine starts, so it is already in
        // place when showAddOnSheet runs.
        selectedItemAddOns.element.value = p1
        scope.launch {
            showAddOnSheet(sheetState, selectedBottomSheet)
        }
    }
}
