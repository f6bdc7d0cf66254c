/*
 * Parameterless dismiss callback whose invocation has no effect at all.
 */
package com.brabevex.android.renewals.fragment

internal object NoOpDismissAction : () -> Unit {
    override fun invoke() {
        // ignore
    }
}
