/*
 * Wraps a return-click callback as a function object that forwards each invocation.
 */
package com.brabevex.android.returns.components

internal class ReturnClickAction(private val onReturnClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onReturnClick()
    }
}
