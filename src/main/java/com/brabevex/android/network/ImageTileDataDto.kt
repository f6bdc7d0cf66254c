/*
 * Gson model of an image tile: an image, placeholder text, a type and an attached action.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

/**
 * actionData is filled from the JSON key cta rather than from its own name.
 */
data class ImageTileDataDto(
    @SerializedName("image")
    val image: ImageDto? = null,
    @SerializedName("placeHolderText")
    val placeHolderText: String? = null,
    @SerializedName("cta")
    val actionData: ActionDataDto? = null,
    @SerializedName("type")
    val type: String? = null
)
