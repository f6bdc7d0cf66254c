package com.brabevex.android.widget

import androidx.compose.runtime.MutableState

// BUSINESS CONTEXT: Toggles whether the rent section is expanded
internal class RentExpandToggle(
    private val isExpanded: MutableState<Boolean>,
) : () -> Unit {

    /**
     * Writing the state flips expanded and collapsed and recomposes readers.
     */
    override fun invoke() {
        isExpanded.value = !isExpanded.value
    }
}
