/*
 * Gson model pairing a text with a color string; either stays null when absent.
 */
package com.brabevex.android.common.remoteconfig.model

import com.google.gson.annotations.SerializedName

data class ColoredTextDto(
    @SerializedName("color") val color: String? = null,
    @SerializedName("text") val text: String? = null
)
