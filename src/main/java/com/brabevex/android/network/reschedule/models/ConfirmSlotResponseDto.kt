package com.brabevex.android.network.reschedule.models

import com.google.gson.annotations.SerializedName

/**
 * The confirmed date with its success and communication info.
 */
data class ConfirmSlotResponseDto(
    @SerializedName("scheduledDate")
    val scheduledDate: ScheduledDateDto? = null
)
