/*
 * Gson model pairing a label with DisplayFeatures, the variant that carries only a details object.
 */
package com.brabevex.android.zenith.network.checkout

import com.google.gson.annotations.SerializedName

data class ServiceEntityDto(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("displayFeatures")
    val displayFeatures: DisplayFeatures? = null
)
