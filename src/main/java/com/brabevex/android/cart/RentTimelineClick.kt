/*
 * Logs a timeline click event with the vertical fixed to "rent", then forwards the action's
 * deeplink to onDeeplinkNav.
 */
package com.brabevex.android.cart

import android.content.Context
import com.brabevex.android.events.Events

internal class RentTimelineClick(
    private val context: Context,
    private val onDeeplinkNav: (String?) -> Unit,
    private val rentData: OrderStatusItemData?,
) : () -> Unit {
    override fun invoke() {
        Events.sendEvent(
            context,
            "Order Success Page",
            "Timeline Widget Clicked",
            hashMapOf("vertical" to "rent")
        )
        // When the data, action or deeplink is null, null is passed instead.
        rentData?.applicableAction?.deeplink?.let {
            onDeeplinkNav(it)
        } ?: onDeeplinkNav(null)
    }
}
