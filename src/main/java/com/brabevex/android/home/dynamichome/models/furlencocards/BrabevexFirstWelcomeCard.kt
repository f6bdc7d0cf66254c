package com.brabevex.android.home.dynamichome.models.furlencocards

import com.brabevex.android.home.dynamichome.models.base.DefaultRow
import com.brabevex.android.home.dynamichome.models.base.Event
import com.google.gson.annotations.SerializedName

/**
 * This mirrors BrabevexFirstCard, with bullets in place of the params_1 and value_1 fields. When
 * the key is absent, bullets is null rather than an empty list.
 */
data class BrabevexFirstWelcomeCard(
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
    @SerializedName("bullets")
    val bullets: List<String>?,
    @SerializedName("cta")
    override val cta: String?,
    @SerializedName("event")
    override val event: List<Event>?,
) : DefaultRow()
