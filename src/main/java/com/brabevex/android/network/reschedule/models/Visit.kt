/*
 * Describes one visit: its date, entities, numeric and display ids, and whether it may be
 * rescheduled.
 */
package com.brabevex.android.network.reschedule.models

import com.google.gson.annotations.SerializedName

/**
 * isReschedulable is a nullable Boolean, so null must be handled apart from false.
 */
data class Visit(
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("entities")
    val entities: List<Entity>? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("displayId")
    val displayId: String? = null,
    @SerializedName("isReschedulable")
    val isReschedulable: Boolean? = null
)
