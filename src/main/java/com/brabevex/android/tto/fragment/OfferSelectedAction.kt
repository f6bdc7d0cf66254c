/*
 * Click handler for an offer: it stores the offer it was built with as the selected one, then
 * toggles the bottom sheet in the given scope, since hide and show suspend while animating.
 */
package com.brabevex.android.tto.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.brabevex.android.cart.OfferData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OfferSelectedAction(
    private val selectedOffer: MutableState<OfferData>,
    private val offer: OfferData,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : (OfferData) -> Unit {
    override fun invoke(offerData: OfferData) {
        selectedOffer.value = offer
        scope.launch {
            if (sheetState.isVisible) {
                sheetState.hide()
            } else {
                sheetState.show()
            }
        }
    }
}
