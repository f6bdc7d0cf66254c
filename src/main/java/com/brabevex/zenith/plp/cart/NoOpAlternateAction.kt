/*
 * A second singleton action that does nothing, the same as NoOpAction.
 */
package com.brabevex.zenith.plp.cart

object NoOpAlternateAction : () -> Unit {
    override fun invoke() {
        // nothing
    }
}
