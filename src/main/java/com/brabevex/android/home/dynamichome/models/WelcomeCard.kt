/*
 * Gson model for a welcome row with a title and sub text besides the DefaultRow type, cta and
 * event.
 */
package com.brabevex.android.home.dynamichome.models

import com.brabevex.android.home.dynamichome.models.base.DefaultRow
import com.brabevex.android.home.dynamichome.models.base.Event
import com.google.gson.annotations.SerializedName

/**
 * The JSON key sub_text is mapped onto subText; only type is non-null, and the other four fields
 * may be null.
 */
data class WelcomeCard(@SerializedName(value = "type")
                       override val type: String,

                       @SerializedName(value = "title")
                       val title: String?,

                       @SerializedName(value = "sub_text")
                       val subText: String?,

                       @SerializedName(value="cta")
                       override val cta: String?,

                       @SerializedName(value="event")
                       override val event: List<Event>?): DefaultRow()
