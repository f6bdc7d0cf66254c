/*
 * Adapts a no-argument dismiss callback into a string handler that ignores its text.
 */
package com.brabevex.android.pdp

internal class DismissTextAction(
    private val onDismiss: () -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        onDismiss()
    }
}
