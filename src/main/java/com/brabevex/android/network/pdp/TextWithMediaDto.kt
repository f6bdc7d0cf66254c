package com.brabevex.android.network.pdp

import com.google.gson.annotations.SerializedName

/**
 * Carries one image and a separate images list; each is parsed independently and either can be
 * null.
 */
data class TextWithMediaDto(
    @SerializedName("description")
    val description: String? = null,
    // The same media object may arrive under either "image" or "thumbnail".
    @SerializedName(value = "image", alternate = ["thumbnail"])
    val image: MediaItemDto? = null,
    @SerializedName("images")
    val images: List<MediaItemDto>? = null,
    @SerializedName("label")
    val label: String? = null
)
