/*
 * Holds a detailed priority card that Gson reads from JSON. It adds a colour value, two numbered
 * param and value string pairs, and a progress number to the usual title, description and icon.
 */
package com.brabevex.android.home.dynamichome.models.prioritycards

import com.brabevex.android.home.dynamichome.models.base.DefaultRow
import com.brabevex.android.home.dynamichome.models.base.Event
import com.google.gson.annotations.SerializedName

/**
 * Because progress is a non-null Int and the class has no no-argument constructor, Gson leaves it
 * at 0 when the key is absent. The type, cta and event properties override DefaultRow members.
 */
data class PriorityNotificationDetailedCard(
    @SerializedName("type")
    override val type: String,
    @SerializedName("card_title")
    val card_title : String?,
    @SerializedName("card_description")
    val card_description : String?,
    @SerializedName("value_color")
    val value_color : String?,
    @SerializedName("icon_url")
    val iconUrl: String?,
    @SerializedName("params_1")
    val params_1 : String?,
    @SerializedName("value_1")
    val value_1 : String?,
    @SerializedName("params_2")
    val params_2 : String?,
    @SerializedName("value_2")
    val value_2 : String?,
    @SerializedName("cta")
    override val cta: String?,
    @SerializedName("progress")
    val progress: Int,
    @SerializedName("event")
    override val event: List<Event>?,
) : DefaultRow()
