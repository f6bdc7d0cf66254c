/*
 * Callback that clears the shared offer-dialog state to null, so anything reading it sees no
 * offer.
 */
package com.brabevex.android.home

import androidx.compose.runtime.MutableState
import com.brabevex.android.cart.OfferAppliedData

internal class ClearOfferDialogData(
    private val offerDialogData: MutableState<OfferAppliedData?>,
) : Function0<Unit> {
    override operator fun invoke() {
        offerDialogData.value = null
    }
}
