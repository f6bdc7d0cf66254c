/*
 * Holds one date option: date, day and value strings, a list of communication details, and one
 * success detail of the same CommunicationInfoDto type.
 */
package com.brabevex.android.network.reschedule.models

import com.google.gson.annotations.SerializedName

data class ScheduledDateDto(
    @SerializedName("communicationInfo")
    val communicationInfo: List<CommunicationInfoDto>? = null,
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("day")
    val day: String? = null,
    @SerializedName("successInfo")
    val successInfo: CommunicationInfoDto? = null,
    @SerializedName("value")
    val value: String? = null
)
