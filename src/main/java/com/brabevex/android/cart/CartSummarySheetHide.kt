/*
 * Animates the passed modal bottom sheet to its hidden state.
 */
package com.brabevex.android.cart

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
private suspend fun hideSummarySheet(sheetState: ModalBottomSheetState) {
	// Needs a coroutine, since hide is a suspending call.
	sheetState.hide()
}
