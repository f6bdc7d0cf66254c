/*
 * Gson model for a city list response with top cities, other cities and a default pincode.
 */
package com.brabevex.android.network.meta

import com.google.gson.annotations.SerializedName

/**
 * All fields may be null.
 */
data class CitiesResponseDto(
    @SerializedName("otherCities") val otherCities: List<CityDto>? = null,
    @SerializedName("defaultPincode") val defaultPincode: Int? = null,
    @SerializedName("topCities") val topCities: List<CityDto>? = null
)
