/*
 * Pairs a value with its display text, each null when absent.
 */
package com.brabevex.android.network.home

import com.google.gson.annotations.SerializedName

data class InfoDto(
    @SerializedName("displayValue")
    val displayValue: String? = null,
    @SerializedName("value")
    val value: String? = null
)
