package com.brabevex.android.network.reschedule.models

import com.google.gson.annotations.SerializedName

/**
 * selected is Boolean?, so a missing key reads as null rather than false.
 */
data class AvailableSlotDto(

    @SerializedName("communicationInfo")
	val communicationInfo: List<CommunicationInfoDto>? = null,

    @SerializedName("date")
	val date: String? = null,

    @SerializedName("day")
	val day: String? = null,

    @SerializedName("selected")
	val selected: Boolean? = null,

    @SerializedName("value")
	val value: String? = null,

    /** False for a day shown but not bookable; the date sheet greys it out. */
    @SerializedName("available")
	val available: Boolean? = null,

    @SerializedName("formattedDate")
	val formattedDate: String? = null
)
