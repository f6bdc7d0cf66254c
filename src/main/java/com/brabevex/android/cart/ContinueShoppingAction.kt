/*
 * Wraps a no-argument callback in a function object that forwards each call to it.
 */
package com.brabevex.android.cart

private class ContinueShoppingAction(
    private val continueShoppingClick: () -> Unit
) :
    () -> Unit {
    override fun invoke(): Unit {
        continueShoppingClick.invoke()
    }
}
