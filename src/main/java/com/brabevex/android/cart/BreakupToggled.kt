/*
 * Sends a breakup-toggled event for the cart page with the from and to states of each toggle,
 * using the context held in the ref at call time.
 */
package com.brabevex.android.cart

import android.content.Context

import kotlin.jvm.internal.Ref

class BreakupToggled(
    private val baseContext: Ref.ObjectRef<Context>
) : Function2<String, String, Unit> {
    override fun invoke(from: String, to: String) = sendBreakupToggledEvent(
        context = baseContext.element,
        screenName = "Cart Page",
        eventName = "Cart Breakup Toggled",
        fromState = from,
        toState = to
    )
}
