/*
 * Shared zero-argument callback that does nothing, for places needing a handler.
 */
package com.brabevex.android.tto.fragment

internal object NoOpAction: () -> Unit {
    override fun invoke() {
        //No-op
    }
}
