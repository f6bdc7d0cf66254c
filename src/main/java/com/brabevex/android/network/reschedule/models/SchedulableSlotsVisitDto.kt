/*
 * Holds a single optional visit id, read from the "id" key.
 */
package com.brabevex.android.network.reschedule.models

import com.google.gson.annotations.SerializedName

data class SchedulableSlotsVisitDto(
    @SerializedName("id")
    val id: Int? = null
)
