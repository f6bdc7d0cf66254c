/*
 * Request body for schedulable slots, combining a user action, schedule and visit; Gson drops null
 * parts unless serializeNulls is enabled.
 */
package com.brabevex.android.network.reschedule.models

import com.google.gson.annotations.SerializedName

data class SchedulableSlotsRequestDto(
    @SerializedName("userAction")
    val userAction: UserAction? = null,
    @SerializedName("schedule")
    val schedule: SchedulableSlotsScheduleDto? = null,
    @SerializedName("visit")
    val visit: SchedulableSlotsVisitDto? = null
)
