/*
 * A shared click handler that does nothing when invoked.
 */
package com.brabevex.android.dastavez.additional_docs

internal object NoOpClick : () -> Unit {
    override fun invoke() {
        // No operation
    }
}
