package com.brabevex.android.home.dynamichome.models.furlencocards

import com.brabevex.android.home.dynamichome.models.base.DefaultRow
import com.brabevex.android.home.dynamichome.models.base.Event
import com.google.gson.annotations.SerializedName

/**
 * This has the same shape as BrabevexDisplayCard, but the JSON carries sub_text and small_img_url
 * instead of sub_heading, description and launch_msg.
 */
data class BrabevexDisplayCard2(
    @SerializedName("type")
    override val type: String,
    @SerializedName("img_url")
    val img_url: String?,
    @SerializedName("heading")
    val heading: String?,
    @SerializedName("sub_text")
    val sub_text: String?,
    @SerializedName("small_img_url")
    val small_img_url: String?,
    @SerializedName("cta")
    override val cta: String?,
    @SerializedName("event")
    override val event: List<Event>?,
) : DefaultRow()
