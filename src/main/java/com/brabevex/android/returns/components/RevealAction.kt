/*
 * Reveal handler that runs the optional callback first, then marks the state revealed; with a null
 * callback it only sets the flag.
 */
package com.brabevex.android.returns.components

import androidx.compose.runtime.MutableState

internal class RevealAction(
    private val onReveal: (() -> Unit)?,
    private val isRevealedInternal: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        onReveal?.invoke()
        isRevealedInternal.value = true
    }
}
