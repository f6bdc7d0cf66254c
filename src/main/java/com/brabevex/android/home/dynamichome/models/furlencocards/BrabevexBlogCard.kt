/*
 * Describes a blog card row that Gson fills from JSON, overriding type, cta and event from
 * DefaultRow and adding full-size and small image URLs.
 */
package com.brabevex.android.home.dynamichome.models.furlencocards

import com.brabevex.android.home.dynamichome.models.base.DefaultRow
import com.brabevex.android.home.dynamichome.models.base.Event
import com.google.gson.annotations.SerializedName

/**
 * Only type is non-nullable; every other key may be absent and leaves its field null.
 */
data class BrabevexBlogCard(
    @SerializedName("type") override val type: String,
    @SerializedName("img_url") val img_url:String?,
    @SerializedName("small_img_url") val small_img_url:String?,
    @SerializedName("cta") override val cta: String?,
    @SerializedName("event") override val event: List<Event>?
): DefaultRow()
