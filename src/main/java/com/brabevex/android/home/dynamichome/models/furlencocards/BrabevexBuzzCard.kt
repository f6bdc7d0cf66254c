/*
 * Describes a buzz card row that Gson fills from JSON: a foreground image, a background image and
 * text fields, with type, cta and event overriding DefaultRow members.
 */
package com.brabevex.android.home.dynamichome.models.furlencocards

import com.brabevex.android.home.dynamichome.models.base.DefaultRow
import com.brabevex.android.home.dynamichome.models.base.Event
import com.google.gson.annotations.SerializedName

/**
 * The Kotlin property names copy the JSON keys, so renaming one still needs its SerializedName
 * value left unchanged.
 */
data class BrabevexBuzzCard(
    @SerializedName("type") override val type: String,
    @SerializedName("img_url") val img_url:String?,
    @SerializedName("background_img_url") val background_img_url:String?,
    @SerializedName("heading") val heading: String?,
    @SerializedName("sub_heading") val sub_heading: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("cta") override val cta: String?,
    @SerializedName("event") override val event: List<Event>?
): DefaultRow()
