package com.brabevex.android.tto.fragment

/**
 * Shared callback for a required () -> Unit that does nothing.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
