/*
 * Pairs a numeric count with its display string, each nullable.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

data class CountDto(
    @SerializedName("displayValue")
    val displayValue: String? = null,
    @SerializedName("value")
    val value: Int? = null
)
