/*
 * Toggles the summary sheet and also reports an auto-pay toggle to the listener with both flags
 * false.
 */
package com.brabevex.android.cart

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SummaryToggleSheetAutoPayAction(
  private val scope: CoroutineScope,
  private val autoPayListener: AutoPayEventListener,
  private val sheetState: ModalBottomSheetState
) : () -> Unit {
  override fun invoke() {
    scope.launch {
      summaryToggleSheet(sheetState)
    }
    // Runs once launch returns, possibly before the sheet animation finishes.
    autoPayListener.onAutoPayToggle(false, false)
  }
}
