package com.brabevex.android.visit.fragment

/**
 * A separate no-op singleton whose identity differs from NoOpActionA.
 */
internal object NoOpActionB : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
