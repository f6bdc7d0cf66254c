/*
 * Describes, for one pincode and vertical, whether it can be serviced and which services exist, as
 * parsed by Gson.
 */
package com.brabevex.android.network.meta

import com.google.gson.annotations.SerializedName

/**
 * Keys are camelCase; availableServices holds plain strings, while services holds ServicesDto
 * objects.
 */
data class AvailableVerticalsDto(
        @SerializedName("id") val id: Int? = null,
        @SerializedName("pincode") val pincode: Int? = null,
        @SerializedName("vertical") val vertical: String? = null,
        @SerializedName("canService") val canService: Boolean? = null,
        @SerializedName("availableServices") val availableServices: List<String>? = null,
        @SerializedName("services") val services: List<ServicesDto>? = null
)
