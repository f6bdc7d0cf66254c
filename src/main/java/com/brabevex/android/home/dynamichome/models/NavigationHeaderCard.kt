/*
 * Gson model for a navigation header row with a heading and an icon value next to the DefaultRow
 * type, cta and event.
 */
package com.brabevex.android.home.dynamichome.models

import com.brabevex.android.home.dynamichome.models.base.DefaultRow
import com.brabevex.android.home.dynamichome.models.base.Event
import com.google.gson.annotations.SerializedName

/**
 * All fields but type are nullable, so callers must null-check heading, icon, cta and event.
 */
data class NavigationHeaderCard(@SerializedName(value = "type")
                                override val type: String,
                                @SerializedName(value="heading")
                                val heading: String?,
                                @SerializedName(value="icon")
                                val icon: String?,
                                @SerializedName(value="cta")
                                override val cta: String?,
                                @SerializedName(value="event")
                                override val event: List<Event>?): DefaultRow()
