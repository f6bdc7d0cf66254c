package com.brabevex.zenith.subscription.main

// Action that does nothing when invoked.
internal object NoOpAction : () -> Unit {
    /**
     * Shared single instance for callbacks that must exist but do nothing.
     */
    override fun invoke() {}
}
