/*
 * Gson maps an image URL string and a Double aspect ratio, each null when its key is missing.
 */
package com.brabevex.android.common.remoteconfig.model

import com.google.gson.annotations.SerializedName

data class ImageDataDto(

    @field:SerializedName("imageURL")
    val imageUrl: String? = null,
    @field:SerializedName("aspectRatio")
    val aspectRatio:Double? = null
)
