/*
 * Reports an order-summary breakup toggle by calling sendBreakupToggledEvent with the stored
 * context, two fixed labels, and the from and to states the caller passes in.
 */
package com.brabevex.android.cart

import android.content.Context

class BreakupToggledTracker(
    private val baseContext: Context,
) : (String, String) -> Unit {
    override fun invoke(fromState: String, toState: String) {
        sendBreakupToggledEvent(
            baseContext,
            "Order Summary",
            "Order Summary Breakup Toggled",
            fromState,
            toState
        )
    }
}
