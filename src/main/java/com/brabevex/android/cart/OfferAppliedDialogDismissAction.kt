/*
 * Returns a lambda clearing the offer-applied dialog state by setting null.
 */
package com.brabevex.android.cart

import androidx.compose.runtime.MutableState

internal fun offerAppliedDialogDismissAction(offerDialogData: MutableState<OfferAppliedData?>): () -> Unit = {
    offerDialogData.value = null
}
