/*
 * Immutable display values for one activity card; count and delivery date are nullable.
 */
package com.brabevex.zenith.subscription.activity

data class ActivityCardData(
    val name: String,
    val canReschedule: Boolean = false,
    val count: Int?,
    val deliveryDate: String?
)
