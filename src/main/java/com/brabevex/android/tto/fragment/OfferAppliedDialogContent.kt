/*
 * Shows OfferAppliedDialog filling the available space with the fragment's current
 * offerAppliedData, and wires dismissal to OfferAppliedDismissAction, which sets that data to
 * null.
 */
package com.brabevex.android.tto.fragment

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.brabevex.android.cart.OfferAppliedDialog

internal class OfferAppliedDialogContent(private val fragment: TtoCartFragment) {
    @Composable
    operator fun invoke() {
        OfferAppliedDialog(
            Modifier.fillMaxSize(),
            fragment.offerAppliedData.value,
            OfferAppliedDismissAction(fragment)
        )
    }
}
