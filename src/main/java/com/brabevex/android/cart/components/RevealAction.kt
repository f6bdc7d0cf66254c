/*
 * Function object that runs the optional reveal callback, skipping it when null, and then sets the
 * shared revealed flag to true.
 */
package com.brabevex.android.cart.components

import androidx.compose.runtime.MutableState

internal class RevealAction(
    private val onReveal: (() -> Unit)?,
    private val isRevealedInternal: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        onReveal?.invoke()
        isRevealedInternal.value = true
    }
}
