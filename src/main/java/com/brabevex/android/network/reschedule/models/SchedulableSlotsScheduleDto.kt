/*
 * Schedule reference in the slots request, carrying only a nullable id.
 */
package com.brabevex.android.network.reschedule.models

import com.google.gson.annotations.SerializedName

data class SchedulableSlotsScheduleDto(
    @SerializedName("id")
    val id: Int? = null
)
