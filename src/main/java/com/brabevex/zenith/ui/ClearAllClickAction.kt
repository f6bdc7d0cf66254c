/*
 * Wraps onClearAllClick and calls it once each time it is invoked.
 */
package com.brabevex.zenith.ui

internal class ClearAllClickAction(private val onClearAllClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        // clear all options
        onClearAllClick()
    }
}
