/*
 * Wraps a single AdditionalDocState as the state for the view.
 */
package com.brabevex.android.onboarding.additionaldoc

data class AdditionalDocViewState(
    val additionalDocState: AdditionalDocState
)
