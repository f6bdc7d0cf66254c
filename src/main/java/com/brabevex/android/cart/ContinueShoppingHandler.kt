/*
 * Wraps a no-argument callback in a function object that forwards each call.
 */
package com.brabevex.android.cart

internal class ContinueShoppingHandler(
    private val continueShoppingClick : (() -> Unit)
) : () -> Unit {
    override fun invoke() = continueShoppingClick()
}
