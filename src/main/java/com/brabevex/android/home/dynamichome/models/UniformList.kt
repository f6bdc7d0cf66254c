/*
 * Gson model for one entry of a GridCard list, with an image URL and a name plus the DefaultRow
 * members.
 */
package com.brabevex.android.home.dynamichome.models

import com.brabevex.android.home.dynamichome.models.base.DefaultRow
import com.brabevex.android.home.dynamichome.models.base.Event
import com.google.gson.annotations.SerializedName

/**
 * type carries a default and no SerializedName, so Kotlin code may build an entry without naming
 * one.
 */
data class UniformList(override val type: String = "",
                       @SerializedName(value="cta")
                       override val cta: String?,
                       @SerializedName(value="event")
                       override val event: List<Event>?,
                       @SerializedName(value = "image_url")
                       val imageUrl: String?,
                       @SerializedName(value = "name")
                       val name: String?): DefaultRow()
