/*
 * Gson model of a thumbnail: integer aspect ratio plus image URL.
 */
package com.brabevex.android.network.home

import com.google.gson.annotations.SerializedName

data class PlpThumbnailDto(
    @SerializedName("aspectRatio") val aspectRatio: Int? = null,
    @SerializedName("url") val url: String? = null
)
