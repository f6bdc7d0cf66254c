/*
 * A single shared click handler that does nothing when invoked.
 */
package com.brabevex.android.pdp.component

internal object ExpandedOptionNoOpAction : () -> Unit {
    override fun invoke() {}
}
