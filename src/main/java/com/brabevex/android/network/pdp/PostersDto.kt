/*
 * Describes a poster image through nullable fields for URL, type, device type, rank and aspect
 * ratio, each defaulting to null.
 */
package com.brabevex.android.network.pdp

import com.google.gson.annotations.SerializedName

data class PostersDto(
    @SerializedName("aspectRatio")
    val aspectRatio: Double? = null,
    @SerializedName("deviceType")
    val deviceType: String? = null,
    @SerializedName("rank")
    val rank: Int? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("url")
    val url: String? = null
)
