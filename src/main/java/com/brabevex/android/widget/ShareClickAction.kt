/*
 * Click handler that calls the share callback with no arguments.
 */
package com.brabevex.android.widget

internal class ShareClickAction(
    private val onShareClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onShareClick.invoke()
    }
}
