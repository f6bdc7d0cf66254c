/*
 * A no-argument callback that launches summaryToggleSheet in the scope, showing the sheet when
 * hidden and hiding it when visible.
 */
package com.brabevex.android.cart

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SummaryToggleSheetAction(private val scope: CoroutineScope, private val
sheetState: ModalBottomSheetState) : () -> Unit {
  override fun invoke() {
    scope.launch {
      summaryToggleSheet(sheetState)
    }
  }
}
