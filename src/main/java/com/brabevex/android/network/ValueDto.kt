/*
 * Holds a color string, a list of color strings, a list of doubles, and start and end coordinates,
 * all nullable when keys are missing.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

data class ValueDto(
    @SerializedName("color") val color: String? = null,
    @SerializedName("colorsArray") val colorsArray: List<String?>? = null,
    @SerializedName("locationsArray") val locationsArray: List<Double>? = null,
    @SerializedName("startCordinate") val startCordinate: CordinateDto? = null,
    @SerializedName("endCordinate") val endCordinate: CordinateDto? = null
)
