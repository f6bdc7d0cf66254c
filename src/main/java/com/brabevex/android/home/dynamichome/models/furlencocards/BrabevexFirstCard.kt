/*
 * Models one card that Gson reads from JSON, binding each property to its @SerializedName key;
 * type, cta and event override DefaultRow members, and the rest belong to this card alone.
 */
package com.brabevex.android.home.dynamichome.models.furlencocards

import com.brabevex.android.home.dynamichome.models.base.DefaultRow
import com.brabevex.android.home.dynamichome.models.base.Event
import com.google.gson.annotations.SerializedName

/**
 * The property iconUrl reads the JSON key icon, so only the annotation string must match the
 * payload.
 */
data class BrabevexFirstCard(
    @SerializedName("type")
    override val type: String,
    @SerializedName("icon")
    val iconUrl: String?,
    @SerializedName("heading")
    val heading: String?,
    @SerializedName("heading_color")
    val heading_color: String?,
    @SerializedName("sub_heading")
    val sub_heading: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("params_1")
    val params_1: String?,
    @SerializedName("params_1_icon")
    val params_1_icon: String?,
    @SerializedName("value_1")
    val value_1: String?,
    @SerializedName("cta")
    override val cta: String?,
    @SerializedName("event")
    override val event: List<Event>?,
) : DefaultRow()
