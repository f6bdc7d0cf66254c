/*
 * Describes one schedule entry as Gson maps it: heading text and colour, entities, icon,
 * description, ids, end time, status, allowed actions and a date highlight.
 */
package com.brabevex.android.network.reschedule.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null; the JSON key "dateHighlighter" fills the property
 * named tag.
 */
data class Schedule(
    @SerializedName("heading")
    val heading: String? = null,
    @SerializedName("headingColor")
    val headingColor: String? = null,
    @SerializedName("entities")
    val entities: List<Entity>? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("endTime")
    val endTime: String? = null,
    @SerializedName("displayId")
    val displayId: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("applicableActions")
    val applicableActions: List<ApplicableAction>? = null,
    @SerializedName("dateHighlighter")
    val tag: DateHighlighter? = null
)
