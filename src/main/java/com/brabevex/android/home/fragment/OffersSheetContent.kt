/*
 * Draws the sheet's body from selectedOffer.value, so setting that state changes which offer's
 * details appear.
 */
package com.brabevex.android.home.fragment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.brabevex.android.cart.OfferData
import com.brabevex.android.cart.components.OfferDetailsCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The offer sheet: the selected offer's details; its button hides the sheet. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OffersSheetContent(
    selectedOffer: MutableState<OfferData>,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState
) {
    // hide suspends, so it runs in a coroutine; the visibility check makes a tap on an already
    // hidden sheet do nothing.
    OfferDetailsCard(
        offerData = selectedOffer.value,
        onCtaClick = { scope.launch { if (sheetState.isVisible) sheetState.hide() } }
    )
}
