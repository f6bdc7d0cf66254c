/*
 * Shows OfferAppliedDialog filling the screen with the current value of a shared MutableState;
 * clicking sets that state to null.
 */
package com.brabevex.android.cart

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

@Composable
internal fun cartOfferAppliedDialog(offerDialogData: MutableState<OfferAppliedData?>) =
    run {
        OfferAppliedDialog(
            modifier = Modifier.fillMaxSize(),
            data = offerDialogData.value,
            onClick = offerAppliedDialogDismissAction(offerDialogData),
        )
    }
