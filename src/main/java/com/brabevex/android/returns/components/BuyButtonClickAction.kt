/*
 * Wraps a buy-button callback as a function object that forwards each invocation.
 */
package com.brabevex.android.returns.components

internal class BuyButtonClickAction(private val onBuyClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBuyClick()
    }
}
