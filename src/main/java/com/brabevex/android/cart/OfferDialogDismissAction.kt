/*
 * Builds a lambda that sets the shared offer dialog state to null.
 */
package com.brabevex.android.cart

import androidx.compose.runtime.MutableState

internal fun offerDialogDismissAction(offerDialogData: MutableState<OfferAppliedData?>): () -> Unit = {
    offerDialogData.value = null
}
