/*
 * Gson model of a labelled group of AddOn entries with a count; any key missing from the JSON
 * leaves its field null.
 */
package com.brabevex.android.model.CI.addon

import com.brabevex.android.addon.data.AddOn
import com.google.gson.annotations.SerializedName

data class Addon(
    @SerializedName("count")
    val count: Int?,
    @SerializedName("items")
    val items: List<AddOn>?,
    @SerializedName("label")
    val label: String?
)
