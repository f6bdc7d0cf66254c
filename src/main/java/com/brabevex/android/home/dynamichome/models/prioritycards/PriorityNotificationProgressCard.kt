/*
 * Holds a priority card with a progress value, which Gson fills from the JSON keys named in each
 * @SerializedName.
 */
package com.brabevex.android.home.dynamichome.models.prioritycards

import com.brabevex.android.home.dynamichome.models.base.DefaultRow
import com.brabevex.android.home.dynamichome.models.base.Event
import com.google.gson.annotations.SerializedName

/**
 * Has the basic card's fields plus progress, an Int that reads as 0 when the JSON omits it. As a
 * data class, two cards with equal fields compare equal.
 */
data class PriorityNotificationProgressCard(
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
    @SerializedName("progress")
    val progress: Int,
    @SerializedName("event")
    override val event: List<Event>?,
) : DefaultRow()
