/*
 * Holds one priority notification card that Gson reads from JSON, with each @SerializedName
 * mapping a snake_case key such as icon_url onto its property.
 */
package com.brabevex.android.home.dynamichome.models.prioritycards

import com.brabevex.android.home.dynamichome.models.base.DefaultRow
import com.brabevex.android.home.dynamichome.models.base.Event
import com.google.gson.annotations.SerializedName

/**
 * All fields but type are nullable, so a key missing from the JSON leaves that property null;
 * type, cta and event override DefaultRow members.
 */
data class PriorityNotificationCard(
    @SerializedName("type")
    override val type: String,
    @SerializedName("icon_url")
    val iconUrl: String?,
    @SerializedName("card_title")
    val cardTitle : String?,
    @SerializedName("card_description")
    val cardDescription : String?,
    @SerializedName("cta")
    override val cta: String?,
    @SerializedName("event")
    override val event: List<Event>?,
) : DefaultRow()
