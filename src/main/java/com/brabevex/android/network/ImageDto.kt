/*
 * Gson model of an image that can be read from either camelCase or snake_case JSON keys.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

/**
 * url and aspectRatio also accept image_url and aspect_ratio, while widthFactor has no alternate
 * key.
 */
data class ImageDto(
    @SerializedName(value = "url", alternate = ["image_url"])
    val url: String? = null,
    @SerializedName("widthFactor")
    val widthFactor: Double? = null,
    @SerializedName(value = "aspectRatio", alternate = ["aspect_ratio"])
    val aspectRatio: Double? = null
)
