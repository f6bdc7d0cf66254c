/*
 * Pairs an optional background with optional text, both read by Gson from the background and text
 * keys.
 */
package com.brabevex.android.network.home

import com.brabevex.android.network.BackgroundDto
import com.brabevex.android.network.TextDto
import com.google.gson.annotations.SerializedName

data class TextWithBackgroundDto(
    @SerializedName("background")
    val background: BackgroundDto? = null,
    @SerializedName("text")
    val text: TextDto? = null
)
