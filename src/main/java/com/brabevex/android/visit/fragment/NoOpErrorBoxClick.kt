/*
 * Stateless singleton callback that does nothing when invoked, usable wherever a click handler is
 * required.
 */
package com.brabevex.android.visit.fragment

internal object NoOpErrorBoxClick : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
