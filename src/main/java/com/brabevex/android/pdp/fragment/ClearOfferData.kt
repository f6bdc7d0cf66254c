/*
 * A function object that clears the shared offer-dialog state by setting it to null whenever it is
 * invoked.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.runtime.MutableState
import com.brabevex.android.cart.OfferAppliedData

class ClearOfferData(private val offerDialogData: MutableState<OfferAppliedData?>) :
    () -> Unit {
    override fun invoke() {
        offerDialogData.value = null
    }
}
