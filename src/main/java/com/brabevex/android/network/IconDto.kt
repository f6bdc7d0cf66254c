/*
 * Gson model of an icon: an image URL and an aspect ratio, both optional.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

data class IconDto(
    @SerializedName("aspectRatio")
    val aspectRatio: Double? = null,
    @SerializedName("url")
    val url: String? = null
)
