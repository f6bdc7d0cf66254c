/*
 * Uses the same vertical keys as VerticalsParam, but each key holds a nullable list of ImageDto
 * filled by Gson from remote configuration JSON.
 */
package com.brabevex.android.common.remoteconfig.model

import androidx.annotation.Keep
import com.brabevex.android.network.ImageDto
import com.google.gson.annotations.SerializedName

@Keep
data class VerticalsTrustParam (
    @SerializedName("BUY_REFURBISHED")
    val buyRefurbished: List<ImageDto>? = null,
    @SerializedName("BUY_NEW")
    val buyNew: List<ImageDto>? = null,
    @SerializedName("RENT")
    val rent: List<ImageDto>? = null,
)
