package com.brabevex.android.visit.fragment

/**
 * A separate no-op singleton whose identity differs from NoOpErrorBoxClick.
 */
internal object NoOpLoadingBoxClick : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
