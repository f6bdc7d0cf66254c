/*
 * Gson maps the aspectRatio, type and url JSON keys here; absent keys stay null.
 */
package com.brabevex.android.network.pdp

import com.google.gson.annotations.SerializedName

data class MediaItemDto(
    @SerializedName("aspectRatio") val aspectRatio: Double? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("url") val url: String? = null
)
