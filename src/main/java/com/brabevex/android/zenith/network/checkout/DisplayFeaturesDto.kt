/*
 * Gson model of a service's display data: feature strings, description, details, icon URLs and
 * fomo icons, each null when its key is missing.
 */
package com.brabevex.android.zenith.network.checkout

import com.google.gson.annotations.SerializedName

data class DisplayFeaturesDto(
    @SerializedName("features")
    val features: List<String>? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("details")
    val details: DetailsDto? = null,
    @SerializedName("iconUrl")
    val iconUrl: IconUrlDto? = null,
    @SerializedName("fomo")
    val fomo: FomoDto? = null
)
