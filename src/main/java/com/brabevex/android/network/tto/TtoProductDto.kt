package com.brabevex.android.network.tto

import com.google.gson.annotations.SerializedName

/**
 * Product from API: image, configuration, name, id, type.
 */
data class TtoProductDto(
    @SerializedName("image") val image: String? = null,
    @SerializedName("configuration") val configuration: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("type") val type: String? = null
)
