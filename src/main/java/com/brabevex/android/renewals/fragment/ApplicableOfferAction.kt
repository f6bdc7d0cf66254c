/*
 * Marks one applicable offer as selected in shared state, then toggles the modal bottom sheet:
 * shown if hidden, hidden if visible.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.cart.OfferData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ApplicableOfferAction(
    private val selectedOffer: MutableState<OfferData?>,
    private val applicableOffer: OfferData,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override operator fun invoke() {
        selectedOffer.value = applicableOffer
        // The selection is set first; hide() and show() suspend during the animation, so they run
        // in a launched coroutine.
        scope.launch {
            if (sheetState.isVisible) {
                sheetState.hide()
            } else {
                sheetState.show()
            }
        }
    }
}
