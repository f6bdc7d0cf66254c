/*
 * Forwards a breakup toggle's previous and new state strings to sendBreakupToggledEvent, tagged
 * with fixed cart page and event labels.
 */
package com.brabevex.android.cart

import android.content.Context

internal class BreakupToggledHandler(private val baseContext: Context) : (String, String) -> Unit {
    override fun invoke(fromState: String, toState: String) {
        sendBreakupToggledEvent(
            baseContext,
            "Cart Page",
            "Cart Breakup Toggled",
            fromState,
            toState
        )
    }

}
