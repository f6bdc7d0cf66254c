/*
 * Maps the JSON "image" object onto the Kotlin property imageUrl.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

data class BuyRentTemplateDataDto(
    @SerializedName("image")
    val imageUrl: ImageDto? = null
)
