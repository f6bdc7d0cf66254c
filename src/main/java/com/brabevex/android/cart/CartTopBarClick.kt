/*
 * Wraps a no-argument click callback as a function object and forwards each call to it.
 */
package com.brabevex.android.cart

class CartTopBarClick(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick.invoke()
    }

}
