/*
 * Removes a cart item from the summary, routing it to the buy or rental removal callback by its
 * type, then hides the sheet only while the summary is loading or failed.
 */
package com.brabevex.android.cart

import androidx.compose.material.ModalBottomSheetState
import com.brabevex.android.ui.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SummaryRemoveItemAction(
  private val onSummaryBuyRemoveItemClick: (CartGenericItem) -> Unit,
  private val onSummaryRentalRemoveItemClick: (CartGenericItem) -> Unit,
  private val summaryState: UiState<Any?>,
  private val scope: CoroutineScope,
  private val sheetState: ModalBottomSheetState
) : (CartGenericItem) -> Unit {
  override fun invoke(item: CartGenericItem) {
    if (item.type == CartItemType.BUY) {
      onSummaryBuyRemoveItemClick(item)
    } else if (item.type == CartItemType.RENT) {
      onSummaryRentalRemoveItemClick(item)
    }
    // An item typed neither BUY nor RENT is removed by neither callback, but this hide check still
    // runs.
    if (summaryState is UiState.Loading || summaryState is UiState.Error)
      scope.launch {
        sheetState.hide()
      }
  }
}
