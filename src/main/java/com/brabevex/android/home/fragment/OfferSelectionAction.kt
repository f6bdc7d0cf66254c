/*
 * Click handler for a non-null offer that stores its card data in the shared selected-offer state,
 * then shows or hides the bottom sheet. The toggle runs in the given scope because sheet show and
 * hide are suspending animations.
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
class OfferSelectionAction(
    private val selectedOffer: MutableState<OfferData>,
    private val offer: OfferV2Dto,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // Set before the sheet is shown, so the sheet renders this offer rather than the previous
        // selection.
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
