/*
 * Describes a congratulation card row that Gson fills from JSON: icons, heading, description, card
 * title and one labelled parameter with its icon and value, plus DefaultRow's type, cta and event.
 */
package com.brabevex.android.home.dynamichome.models.furlencocards

import com.brabevex.android.home.dynamichome.models.base.DefaultRow
import com.brabevex.android.home.dynamichome.models.base.Event
import com.google.gson.annotations.SerializedName

/**
 * iconUrl is read from the JSON key "icon", not "iconUrl", so the annotation rather than the
 * property name decides the match; params_1, params_1_icon and value_1 form a single label, icon
 * and value set.
 */
data class BrabevexCongratulationCard (
    @SerializedName("type") override val type: String,
    @SerializedName("icon") val iconUrl: String?,
    @SerializedName("heading") val heading: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("params_1") val params_1: String?,
    @SerializedName("params_1_icon") val params_1_icon: String?,
    @SerializedName("value_1") val value_1: String?,
    @SerializedName("cta") override val cta: String?,
    @SerializedName("card_title") val card_title:String?,
    @SerializedName("small_icon") val small_icon:String?,
    @SerializedName("event") override val event: List<Event>?
):DefaultRow()
