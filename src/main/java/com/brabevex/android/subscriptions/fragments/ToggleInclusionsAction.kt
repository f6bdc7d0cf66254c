/*
 * No-argument callback that flips the shared showInclusions Compose state each call.
 */
package com.brabevex.android.subscriptions.fragments

import androidx.compose.runtime.MutableState

internal class ToggleInclusionsAction(
    private val showInclusions: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Writing the state makes readers of it recompose.
        showInclusions.value = !showInclusions.value
    }
}
