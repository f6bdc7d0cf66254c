/*
 * Singleton action that does nothing, for slots that need a callback.
 */
package com.brabevex.zenith.plp.cart

object NoOpAction : () -> Unit {
    override fun invoke() {
        // nothing
    }
}
