/*
 * Composable wrapper that draws the offer-applied dialog full-size from the fragment's current
 * offer data and wires its click to clear that data.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brabevex.android.cart.OfferAppliedDialog

internal class OfferAppliedDialogContent(val fragment: RenewalSummaryFragment) {
    @Composable
    operator fun invoke() {
        OfferAppliedDialog(
            modifier = Modifier.fillMaxSize(),
            data = fragment.offerAppliedData.value,
            onClick = OfferAppliedDialogClickAction(fragment)
        )
    }
}
