/*
 * Gson model for a divider row in the dynamic home feed.
 */
package com.brabevex.android.home.dynamichome.models

import com.brabevex.android.home.dynamichome.models.base.DefaultRow
import com.brabevex.android.home.dynamichome.models.base.Event
import com.google.gson.annotations.SerializedName

/**
 * Overrides only the DefaultRow members type, cta and event; cta and event may be null when their
 * JSON keys are absent.
 */
data class DividerCard(@SerializedName(value = "type")
                       override val type: String,
                       @SerializedName(value="cta")
                       override val cta: String?,
                       @SerializedName(value="event")
                       override val event: List<Event>?): DefaultRow()
