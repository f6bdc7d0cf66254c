/*
 * Image url with its aspect ratio; either is null when the JSON omits it.
 */
package com.brabevex.android.network.pdp

import com.google.gson.annotations.SerializedName

data class Thumbnail(
    @SerializedName("aspectRatio")
    val aspectRatio: Double? = null,
    @SerializedName("url")
    val url: String? = null
)
