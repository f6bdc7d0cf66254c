package com.brabevex.android.zenith.network.subscription

import com.google.gson.annotations.SerializedName

/** Body of a reschedule request. */
data class RescheduleRequest(
    @SerializedName("rescheduleId") val rescheduleId: Int? = null,
    @SerializedName("selectedDate") val selectedDate: String? = null,
    @SerializedName("enrichments") val enrichments: List<Any?>? = null,
)
