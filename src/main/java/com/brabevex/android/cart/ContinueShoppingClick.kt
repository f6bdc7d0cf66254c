/*
 * Click callback that forwards each invocation to the wrapped continueShoppingClick lambda.
 */
package com.brabevex.android.cart

internal class ContinueShoppingClick(private val continueShoppingClick: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        continueShoppingClick()
    }
}
