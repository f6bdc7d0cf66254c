/*
 * Click handler for the liquidation offer that either expands it or opens and closes the modal
 * bottom sheet, launching the sheet calls in the given scope.
 */
package com.brabevex.android.home

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LiquidationOfferToggle(
    private val isLiquidationOfferExpanded: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheet: MutableState<PlpBottomSheetType?>
) : () -> Unit {
    // The first click only expands the offer; once expanded, a click toggles the offer sheet.
    override fun invoke(): Unit {
        if (isLiquidationOfferExpanded.value) {
            scope.launch {
                // The sheet type is set before show or hide so the sheet shows the liquidation
                // offer; show and hide suspend, so they run inside the launched coroutine.
                selectedBottomSheet.value = PlpBottomSheetType.LiquidationOffer
                if (sheetState.isVisible) {
                    sheetState.hide()
                } else {
                    sheetState.show()
                }
            }
        } else {
            isLiquidationOfferExpanded.value = true
        }
    }
}
