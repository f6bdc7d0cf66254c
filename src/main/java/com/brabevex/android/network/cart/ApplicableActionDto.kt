/*
 * Holds the action links read by Gson, all nullable; the JSON key webLink fills the property named
 * price.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

data class ApplicableActionDto(
    @SerializedName("deeplink") val deeplink: String? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("webLink") val price: String? = null,
)
