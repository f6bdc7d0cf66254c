/*
 * Gson model for one AvailableSlotDto.communicationInfo entry; all three string fields may be
 * null.
 */
package com.brabevex.android.network.reschedule.models

import com.google.gson.annotations.SerializedName

data class CommunicationInfoDto(

    @SerializedName("icon")
	val icon: String? = null,

    @SerializedName("info")
	val info: String? = null,

    @SerializedName("text")
	val text: String? = null
)
