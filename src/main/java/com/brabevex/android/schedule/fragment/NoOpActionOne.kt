package com.brabevex.android.schedule.fragment

/**
 * Shared stateless callback for slots that need a function but no effect.
 */
object NoOpActionOne : () -> Unit {
    override fun invoke() {
        // Do nothing
    }
}
