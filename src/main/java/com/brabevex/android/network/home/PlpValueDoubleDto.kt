/*
 * Gson model pairing a double value with its ready-made display text.
 */
package com.brabevex.android.network.home

import com.google.gson.annotations.SerializedName

data class PlpValueDoubleDto(
    @SerializedName("displayValue") val displayValue: String? = null,
    @SerializedName("value") val value: Double? = null
)
