/*
 * Top-level reply pairing a delivery address with its schedule list; either stays null when
 * absent.
 */
package com.brabevex.android.network.reschedule.models

import com.google.gson.annotations.SerializedName

data class SchedulesResponse(
    @SerializedName("deliveryAddress")
    val deliveryAddress: DeliveryAddress? = null,
    @SerializedName("schedules")
    val schedules: List<Schedule>? = null
)
