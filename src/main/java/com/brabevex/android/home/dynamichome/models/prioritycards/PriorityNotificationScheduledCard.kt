/*
 * Holds a scheduled priority card that Gson reads from JSON. It carries display_month and
 * display_day as separate strings alongside the title, description, subtext and icon.
 */
package com.brabevex.android.home.dynamichome.models.prioritycards

import com.brabevex.android.home.dynamichome.models.base.DefaultRow
import com.brabevex.android.home.dynamichome.models.base.Event
import com.google.gson.annotations.SerializedName

/**
 * Month and day stay raw strings with no date parsing here, so their text is shown exactly as the
 * JSON sends it. The type, cta and event properties override DefaultRow members.
 */
data class PriorityNotificationScheduledCard (
    @SerializedName("type")
    override val type: String,
    @SerializedName("icon_url")
    val iconUrl : String?,
    @SerializedName("card_title")
    val cardTitle: String?,
    @SerializedName("card_description")
    val cardDescription: String?,
    @SerializedName("card_subtext")
    val cardSubtext: String?,
    @SerializedName("display_month")
    val display_month: String?,
    @SerializedName("display_day")
    val display_day: String?,
    @SerializedName("cta")
    override val cta: String?,
    @SerializedName("event")
    override val event: List<Event>?,
) : DefaultRow()
