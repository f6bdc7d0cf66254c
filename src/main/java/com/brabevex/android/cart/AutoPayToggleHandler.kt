/*
 * Handles the autopay toggle by passing the new state to the listener and then logging an
 * analytics event with the cart total and the toggle state as On or Off.
 */
package com.brabevex.android.cart

import android.content.Context

import com.brabevex.android.events.Events

class AutoPayToggleHandler(
    private val autoPayListener: AutoPayEventListener,
    private val baseContext: Context,
    private val orderSummaryData: OrderSummaryScreenData,
) : (Boolean) -> Unit {
    override fun invoke(isOn: Boolean) {
        // The listener runs first, so if it throws, no event is sent.
        autoPayListener.onAutoPayToggle(isOn)
        Events.sendEvent(
            context = baseContext,
            screenName = "Order Summary",
            eventName = "Autopay_ACQ: Toggle Clicked OSP",
            attributes = hashMapOf<String, Any?>(
                "cart_value" to orderSummaryData.totalPrice?.value,
                "toggle_value" to if (isOn) "On" else "Off",
            ),
        )
    }
}
