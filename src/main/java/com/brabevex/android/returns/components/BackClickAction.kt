/*
 * Wraps a back-click callback as a function object that forwards each invocation.
 */
package com.brabevex.android.returns.components

internal class BackClickAction(private val onBackClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBackClick()
    }
}
