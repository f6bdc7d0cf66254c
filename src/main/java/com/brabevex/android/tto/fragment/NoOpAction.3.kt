package com.brabevex.android.tto.fragment

/**
 * A single shared instance for callbacks that need no action.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
