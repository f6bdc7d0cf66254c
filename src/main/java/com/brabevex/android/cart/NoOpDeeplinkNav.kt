/*
 * Singleton String handler that ignores its argument and does nothing when invoked.
 */
package com.brabevex.android.cart

internal object NoOpDeeplinkNav : (String) -> Unit {
    override fun invoke(it: String) {
        // No-op
    }
}
