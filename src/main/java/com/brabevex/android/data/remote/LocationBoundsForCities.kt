/*
 * Gson maps a JSON object's locationBounds array into this model; every field is nullable, so a
 * missing key is left as null.
 */
package com.brabevex.android.data.remote

import com.google.gson.annotations.SerializedName

data class LocationBoundsForCities(
    @SerializedName("locationBounds") val locationBounds: List<LocationBound>?,
) {
    /**
     * Each entry pairs a city_id list of integers with bounds, a list of number lists.
     */
    data class LocationBound(
        @SerializedName("city_id") val cityId: List<Int>?,
        @SerializedName("bounds") val bounds: List<List<Double>>?,
    )
}
