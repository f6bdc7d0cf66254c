/*
 * A click handler that stores the chosen offer, then opens or closes the bottom sheet in a
 * coroutine.
 */
package com.brabevex.android.tto.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.cart.OfferData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SelectOfferAction(
    private val selectedOffer: MutableState<OfferData>,
    private val offer: OfferData,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        // Set before launching, so the sheet content already holds this offer when the sheet
        // opens.
        selectedOffer.value = offer
        scope.launch {
            // hide and show are suspend calls, so they must run inside the launched coroutine.
            if (sheetState.isVisible) {
                sheetState.hide()
            } else {
                sheetState.show()
            }
        }
    }
}
