/*
 * Implements () -> Unit, so it can be passed directly as a click handler, and it carries the
 * expanded state, the Context and the product count.
 */
package com.brabevex.android.schedule.component

import android.content.Context

import androidx.compose.runtime.MutableState

import com.brabevex.android.events.Events

// Flips the card's details section and reports the tap with the product count
internal class ScheduleCardDetailsToggle(
    private val isExpanded: MutableState<Boolean>,
    private val context: Context,
    private val itemCount: Int?
) : () -> Unit {
    /**
     * The state flips before the event is sent, and one event goes out on every tap, whether the
     * card opens or closes.
     */
    override fun invoke() {
        isExpanded.value = !isExpanded.value
        Events.sendEvent(
            context = context,
            screenName = "Schedules Listing",
            eventName = "Schedule Listing Widget Details",
            attributes = hashMapOf(Pair("no_of_products", itemCount))
        )
    }
}
