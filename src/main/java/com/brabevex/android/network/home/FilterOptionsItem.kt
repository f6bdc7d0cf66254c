/*
 * Gson model for one filter entry, made of a label, a value string and a nested list of OptionDto
 * choices.
 */
package com.brabevex.android.network.home

import com.brabevex.android.network.pdp.OptionDto
import com.google.gson.annotations.SerializedName

/**
 * A key missing from the JSON leaves its field null.
 */
data class FilterOptionsItem(
    @SerializedName("options")
    val options: List<OptionDto>? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("value")
    val value: String? = null
)
