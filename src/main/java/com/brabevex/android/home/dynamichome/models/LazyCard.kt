/*
 * Gson model for a row carrying a route, a loading message and a show_loading flag.
 */
package com.brabevex.android.home.dynamichome.models

import com.brabevex.android.home.dynamichome.models.base.DefaultRow
import com.brabevex.android.home.dynamichome.models.base.Event
import com.google.gson.annotations.SerializedName

/**
 * Unlike the other fields, cta has no SerializedName and is matched by its field name;
 * show_loading is a nullable Boolean, so a missing key gives null, not false.
 */
data class LazyCard(
    @SerializedName(value = "type")
    override val type: String,
    @SerializedName(value = "route")
    val route: String?,
    @SerializedName(value = "loading_message")
    val loading_message: String?,
    @SerializedName(value = "show_loading")
    val show_loading: Boolean?,
    override val cta: String?,
    @SerializedName(value="event")
    override val event: List<Event>?
) : DefaultRow()
