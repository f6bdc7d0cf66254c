/*
 * Gson model of a background: a type string plus a nested value.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

data class BackgroundDto(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("value")
    val value: ValueDto? = null
)
