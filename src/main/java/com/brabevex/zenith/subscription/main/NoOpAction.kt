/*
 * A reusable zero-argument callback that does nothing when invoked.
 */
package com.brabevex.zenith.subscription.main

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
