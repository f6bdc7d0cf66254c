/*
 * Adapts a no-argument enable callback into a string handler that ignores its text.
 */
package com.brabevex.android.pdp

internal class EnableClickTextAction(
    private val onEnableClick: () -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        onEnableClick()
    }
}
