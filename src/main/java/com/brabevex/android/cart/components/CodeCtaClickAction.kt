/*
 * Wraps a callback in a function object that forwards each call unchanged.
 */
package com.brabevex.android.cart.components

internal class CodeCtaClickAction(
    private val onCodeCtaClick: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        onCodeCtaClick()
    }
}
