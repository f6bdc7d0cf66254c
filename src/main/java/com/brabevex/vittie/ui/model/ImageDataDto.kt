/*
 * Maps image JSON through Gson. Both fields are nullable and default to null, and the imageURL key
 * maps to imageUrl.
 */
package com.brabevex.vittie.ui.model

import com.google.gson.annotations.SerializedName

data class ImageDataDto(
    @SerializedName("imageURL") val imageUrl: String? = null,
    @SerializedName("aspectRatio") val aspectRatio: Double? = null
)
