/*
 * Moves a cart item to the wishlist: removes it through the buy or rental callback chosen by type,
 * passes it to onWishlistClick, then always hides the sheet.
 */
package com.brabevex.android.cart

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SummaryWishlistAction(
  private val onSummaryBuyRemoveItemClick: (CartGenericItem) -> Unit,
  private val onSummaryRentalRemoveItemClick: (CartGenericItem) -> Unit,
  private val onWishlistClick: (CartGenericItem) -> Unit,
  private val scope: CoroutineScope,
  private val sheetState: ModalBottomSheetState
) : (CartGenericItem) -> Unit {
  override fun invoke(item: CartGenericItem) {
    if (item.type == CartItemType.BUY) {
      onSummaryBuyRemoveItemClick(item)
    } else if (item.type == CartItemType.RENT) {
      onSummaryRentalRemoveItemClick(item)
    }
    // Called for every item, even one whose type matched neither removal callback.
    onWishlistClick(item)
    scope.launch {
      sheetState.hide()
    }
  }
}
