package com.brabevex.android.zenith.network.subscription

import com.google.gson.annotations.SerializedName

/** Response to a reschedule request. */
data class RescheduleRequestResponse(
    @SerializedName("message") val message: String? = null,
    @SerializedName("rescheduledDate") val rescheduledDate: String? = null,
)
