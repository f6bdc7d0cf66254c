/*
 * Gson model pairing an integer value with its ready-made display text.
 */
package com.brabevex.android.network.home

import com.google.gson.annotations.SerializedName

data class PlpValueIntDto(
    @SerializedName("displayValue") val displayValue: String? = null,
    @SerializedName("value") val value: Int? = null
)
