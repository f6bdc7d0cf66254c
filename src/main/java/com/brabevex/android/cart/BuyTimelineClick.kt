/*
 * Logs a buy timeline click event tagged with the given vertical, then hands the action's deeplink
 * to onDeeplinkNav.
 */
package com.brabevex.android.cart

import android.content.Context
import com.brabevex.android.events.Events

internal class BuyTimelineClick(
    private val context: Context,
    private val buyVertical: String,
    private val onDeeplinkNav: (String?) -> Unit,
    private val buyData: OrderStatusItemData?,
) : () -> Unit {
    override fun invoke() {
        Events.sendEvent(
            context,
            "Order Success Page",
            "Timeline Widget Clicked",
            hashMapOf("vertical" to buyVertical)
        )
        // If the data, action or deeplink is null, null is passed instead, so navigation is still
        // invoked once.
        buyData?.applicableAction?.deeplink?.let {
            onDeeplinkNav(it)
        } ?: onDeeplinkNav(null)
    }
}
