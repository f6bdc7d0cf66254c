/*
 * Shows the offer-applied dialog full screen from the shared state and gives it a dismiss callback
 * that sets that state to null.
 */
package com.brabevex.android.home

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.brabevex.android.cart.OfferAppliedData
import com.brabevex.android.cart.OfferAppliedDialog

@Composable
fun OfferDialogContent(offerDialogData: MutableState<OfferAppliedData?>) {
    // remember keeps one lambda instance across recompositions.
    OfferAppliedDialog(Modifier.fillMaxSize(), offerDialogData.value, remember { { offerDialogData.value = null } })
}
