/*
 * Behaves like SummaryHideSheetAction: invoking it launches sheetState.hide() in the scope and
 * returns without waiting for the animation.
 */
package com.brabevex.android.cart

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SummaryHideSheetAltAction(
  private val scope: CoroutineScope,
  private val sheetState: ModalBottomSheetState
) : () -> Unit {
  override fun invoke() {
    scope.launch {
      sheetState.hide()
    }
  }
}
