/*
 * Provides bottom sheet content that shows the currently selected offer in an OfferDetailsCard. It
 * passes the card a SheetHideAction built from the stored scope and sheet state.
 */
package com.brabevex.android.tto.fragment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.brabevex.android.cart.OfferData
import com.brabevex.android.cart.SheetHideAction
import com.brabevex.android.cart.components.OfferDetailsCard
import kotlinx.coroutines.CoroutineScope

internal class OfferDetailsSheetContent(
    private val selectedOffer: MutableState<OfferData?>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // When no offer is selected, the early return leaves the sheet body empty. this@ selects
        // the CoroutineScope field, not the ColumnScope parameter of the same name.
        OfferDetailsCard(
            offerData = selectedOffer.value ?: return,
            SheetHideAction(this@OfferDetailsSheetContent.scope, sheetState),
        )
    }
}
