/*
 * Function object that forwards each invocation unchanged to the supplied buy callback.
 */
package com.brabevex.android.returns.components

internal class BuyClickAction(private val onBuyClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBuyClick()
    }
}
