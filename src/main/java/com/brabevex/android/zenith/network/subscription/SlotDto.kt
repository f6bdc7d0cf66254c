package com.brabevex.android.zenith.network.subscription

import com.google.gson.annotations.SerializedName

/** A selectable date slot. */
data class SlotDto(
    @SerializedName("date") val date: String? = null,
    @SerializedName("value") val value: String? = null,
    @SerializedName("day") val day: String? = null,
    @SerializedName("selected") val selected: Boolean? = null,
)
