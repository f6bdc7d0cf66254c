/*
 * Selection handler that copies the offer's card data into the shared selected-offer state and
 * then toggles the modal bottom sheet. The toggle runs in a coroutine because show and hide
 * suspend until the animation ends. The sheet reads the same state, so setting it first means the
 * sheet opens on this offer.
 */
package com.brabevex.android.home.fragment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.cart.OfferData
import com.brabevex.android.home.toOfferScreenCardData
import com.brabevex.android.network.home.OfferV2Dto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
class OfferDataSelectionAction(
    private val offer: OfferV2Dto?,
    private val selectedOffer: MutableState<OfferData>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : (OfferData) -> Unit {
    override fun invoke(offerData: OfferData) {
        // With a null offer nothing happens: the selection and the sheet stay as they were.
        if (offer != null) {
            selectedOffer.value = offer.toOfferScreenCardData()
            // Toggles the bottom sheet between shown and hidden
            scope.launch {
                if (sheetState.isVisible)
                    sheetState.hide()
                else
                    sheetState.show()
            }
        }
    }
}
