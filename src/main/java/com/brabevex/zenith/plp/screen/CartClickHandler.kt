/*
 * Wraps a callback as a function object that forwards each invocation to it unchanged.
 */
package com.brabevex.zenith.plp.screen

internal class CartClickHandler(private val onNavigateToCart: () -> Unit) : () -> Unit {
    override fun invoke() {
        onNavigateToCart()
    }
}
