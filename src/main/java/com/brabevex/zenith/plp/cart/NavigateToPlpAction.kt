/*
 * Wraps a no-argument callback so that it can serve as an action.
 */
package com.brabevex.zenith.plp.cart

class NavigateToPlpAction(private val onNavigateToPlp: () -> Unit) : () -> Unit {
    override fun invoke() {
        onNavigateToPlp()
    }
}
