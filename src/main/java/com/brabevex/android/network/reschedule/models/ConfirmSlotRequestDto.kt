package com.brabevex.android.network.reschedule.models

import com.google.gson.annotations.SerializedName

/**
 * Body of the slot confirmation and availability calls; null parts are left out of the JSON.
 */
data class ConfirmSlotRequestDto(
    @SerializedName("userAction")
    val userAction: UserAction? = null,
    @SerializedName("schedule")
    val schedule: SchedulableSlotsScheduleDto? = null,
    @SerializedName("visit")
    val schedulableSlotsResponseDto: SchedulableSlotsVisitDto? = null,
    @SerializedName("slotId")
    val slotId: String? = null,
    @SerializedName("slotTimestamp")
    val slotTimestamp: String? = null,
    @SerializedName("text")
    val text: Boolean? = null,
    @SerializedName("agreeDate")
    val agreeDate: Boolean? = null,
    @SerializedName("channel")
    val channel: String? = null
)
