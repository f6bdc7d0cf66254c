/*
 * Holds what the offer bottom sheet needs to draw itself. Content shows the details card for the
 * selected offer, and the lambda it passes hides the sheet in the given scope.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.brabevex.android.cart.OfferData
import com.brabevex.android.cart.components.OfferDetailsCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OfferSheetContent(
    private val selectedOffer: MutableState<OfferData?>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) {
    @Composable
    fun ColumnScope.Content() {
        // Nothing is drawn while no offer is selected.
        selectedOffer.value?.let { offer ->
            OfferDetailsCard(offer, {
                scope.launch {
                    // The check skips hiding a sheet that is already hidden.
                    if (sheetState.isVisible) sheetState.hide()
                }
            })
        }
    }
}
