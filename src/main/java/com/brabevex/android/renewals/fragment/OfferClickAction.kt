/*
 * Offer-click callback that stores the offer given at construction as the selected one, then
 * toggles the modal bottom sheet between shown and hidden.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.cart.OfferData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OfferClickAction(
    private val selectedOffer: MutableState<OfferData?>,
    private val offer: OfferData,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : (OfferData) -> Unit {
    override fun invoke(offerData: OfferData) {
        selectedOffer.value = offer
        // show() and hide() suspend, hence the launch; the state update above is done before
        // either runs.
        scope.launch {
            if (sheetState.isVisible) {
                sheetState.hide()
            } else {
                sheetState.show()
            }
        }
    }
}
