/*
 * Adapts a no-argument dismiss action into a String callback, ignoring the string.
 */
package com.brabevex.android.pdp

internal class BreakupExplanationDismissCallback(
    private val onDismiss: () -> Unit
) : (String) -> Unit {

    override fun invoke(it: String) {
        onDismiss()
    }
}
