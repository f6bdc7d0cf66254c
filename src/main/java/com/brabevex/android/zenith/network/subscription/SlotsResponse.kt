package com.brabevex.android.zenith.network.subscription

import com.google.gson.annotations.SerializedName

/** Envelope of available slots. */
data class SlotsResponse(
    @SerializedName("availableSlots") val availableSlots: List<SlotDto>? = null,
)
