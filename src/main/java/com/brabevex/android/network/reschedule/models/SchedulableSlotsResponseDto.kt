/*
 * Slots response with available slots, heading text and an early-signup checkbox flag; subText and
 * subtext are separate keys because Gson matches names case-sensitively, so callers may need to
 * read both.
 */
package com.brabevex.android.network.reschedule.models

import com.google.gson.annotations.SerializedName

data class SchedulableSlotsResponseDto(
    @SerializedName("availableSlots")
    val availableSlots: List<AvailableSlotDto>? = null,
    @SerializedName("heading")
    val heading: String? = null,
    @SerializedName("showEarlySignupCheckBox")
    val showEarlySignupCheckBox: Boolean? = null,
    @SerializedName("subText")
    val subText: String? = null,
    @SerializedName("subtext")
    val subtext: String? = null
)
