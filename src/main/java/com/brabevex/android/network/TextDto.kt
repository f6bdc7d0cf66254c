/*
 * Holds one optional text string with its type scale and color, read from JSON.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

data class TextDto(
    @SerializedName("typeScale") val typeScale: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("color") val color: String? = null
)
