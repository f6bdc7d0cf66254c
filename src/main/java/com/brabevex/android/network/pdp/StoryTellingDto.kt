/*
 * Gson model of a storytelling block with a label, a subtitle and an image list, each null when
 * absent.
 */
package com.brabevex.android.network.pdp

import com.google.gson.annotations.SerializedName

data class StoryTellingDto(
    @SerializedName("images")
    val images: List<MediaItemDto>? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("label")
    val label: String? = null
)
