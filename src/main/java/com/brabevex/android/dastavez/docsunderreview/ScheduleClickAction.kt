/*
 * Click handler that logs a delivery-date event only on the under-review or KYC-succeeded routes,
 * and then calls onScheduleClick for every screen.
 */
package com.brabevex.android.dastavez.docsunderreview

import com.brabevex.android.dastavez.KycDestination
import com.brabevex.android.dastavez.helper.EventHelper

internal class ScheduleClickAction(private val currentScreen: String,private val onScheduleClick: () -> Unit): () -> Unit{
    override fun invoke() {
        // The check uses plain string equality against the two route values, so any other screen
        // skips the event.
        if (currentScreen == KycDestination.ROUTE_UNDER_REVIEW.value || currentScreen == KycDestination.ROUTE_KYC_SUCCEEDED.value) {
            EventHelper.pickDeliveryDateClicked()
        }
        onScheduleClick()
    }
}
