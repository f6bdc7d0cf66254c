/*
 * Handles remove clicks on rent items. It stores the item, converted to a generic cart item, as
 * the pending removal, then opens the remove-item bottom sheet.
 */
package com.brabevex.android.cart

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.cart.mapper.toGenericCartItem
import com.brabevex.android.cart.model.CartBottomSheetType
import com.brabevex.android.widget.CartRentItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RentItemRemoveClickHandler(
  private val scope: CoroutineScope,
  private val cartItemSelectedForRemoval: MutableState<CartGenericItem?>,
  private val sheetState: ModalBottomSheetState,
  private val selectedBottomSheet: MutableState<CartBottomSheetType?>,
) : (CartRentItem) -> Unit {
  override fun invoke(item: CartRentItem) {
    // The selection is set before the coroutine launches, so it is already in place when the sheet
    // opens.
    cartItemSelectedForRemoval.value = item.toGenericCartItem()
    scope.launch {
      selectedBottomSheet.value = CartBottomSheetType.RemoveItem
      // A visible sheet is hidden first and then shown again. Both calls suspend in order, so the
      // sheet reopens with the RemoveItem content.
      if (sheetState.isVisible) sheetState.hide()
      sheetState.show()
    }
  }
}
