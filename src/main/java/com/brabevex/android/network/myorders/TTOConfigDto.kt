/*
 * Gson reads an image URL and a Lottie animation URL; either may be null.
 */
package com.brabevex.android.network.myorders

import com.google.gson.annotations.SerializedName

data class TTOConfigDto(
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("lottieUrl")
    val lottieUrl: String? = null
)
