/*
 * A no-argument click handler that launches showBreakupSheet in the given scope, setting the sheet
 * to the rent breakup explanation and toggling its visibility.
 */
package com.brabevex.android.cart

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.brabevex.android.cart.model.BreakupBottomSheetType
import com.brabevex.android.cart.model.CartBottomSheetType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BreakupExplanationClick(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheet: MutableState<CartBottomSheetType?>,
    private val selectedBreakupBottomSheetType: MutableState<BreakupBottomSheetType?>
) : () -> Unit {
    override fun invoke() {
        // A coroutine is needed because showBreakupSheet suspends while the sheet hides or shows.
        scope.launch {
            showBreakupSheet(sheetState, selectedBottomSheet, selectedBreakupBottomSheetType)
        }
    }
}
