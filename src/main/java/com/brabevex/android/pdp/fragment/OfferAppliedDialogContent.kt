/*
 * Renders the offer-applied dialog full screen from shared nullable state, and its dismiss
 * callback resets that state to null, which has the same effect as ClearOfferData.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.brabevex.android.cart.OfferAppliedData
import com.brabevex.android.cart.OfferAppliedDialog

class OfferAppliedDialogContent(private val offerDialogData: MutableState<OfferAppliedData?>) {
    @Composable
    operator fun invoke() {
        OfferAppliedDialog(
            modifier = Modifier.fillMaxSize(),
            data = offerDialogData.value,
        ) {
            offerDialogData.value = null
        }
    }
}
