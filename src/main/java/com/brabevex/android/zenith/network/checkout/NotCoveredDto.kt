/*
 * Gson model of a titled list of strings, where either field stays null if missing.
 */
package com.brabevex.android.zenith.network.checkout

import com.google.gson.annotations.SerializedName

data class NotCoveredDto(
    @SerializedName("listItems")
    val listItems: List<String>? = null,
    @SerializedName("title")
    val title: String? = null
)
