/*
 * Maps raw status strings to a fixed set of logistics states and gives each state a display color.
 * Callers convert text with fromString and then read color from the result.
 */
package com.brabevex.zenith.subscription.manage.components

import androidx.compose.ui.graphics.Color
import com.brabevex.zenith.ui.unlmtdDelivered
import com.brabevex.zenith.ui.unlmtdDelivery
import com.brabevex.zenith.ui.unlmtdPickup
import com.brabevex.zenith.ui.unlmtdReturned

enum class SubscriptionLogisticStatusType {
    DeliveryInProgress,
    PickupInProgress,
    Delivered,
    DeliveryInTransit,
    Cancelled,
    None;

    /**
     * Some colors are shared: DeliveryInTransit uses the same color as PickupInProgress, and
     * Cancelled uses the same color as None.
     */
    val color: Color
        get() {
            return when (this) {
                DeliveryInProgress -> unlmtdDelivery
                PickupInProgress -> unlmtdPickup
                Delivered -> unlmtdDelivered
                DeliveryInTransit -> unlmtdPickup
                Cancelled -> unlmtdReturned
                None -> unlmtdReturned
            }
        }

    companion object {
        /**
         * Matching is exact and case-sensitive. Any other input, including an empty string or
         * "Delivered" with a capital letter, falls back to None instead of throwing.
         */
        fun fromString(value: String): SubscriptionLogisticStatusType {
           return when (value) {
                "delivery_in_progress" -> DeliveryInProgress
                "delivery_in_transit" -> DeliveryInTransit
                "pickup_in_progress" -> PickupInProgress
                "delivered" -> Delivered
                "cancelled" -> Cancelled
                else -> None
            }
        }
    }
}
