/*
 * Gson model of a city with a name and a numeric pincode and id; absent keys stay null.
 */
package com.brabevex.android.common.remoteconfig.model

import com.google.gson.annotations.SerializedName

data class CityDto(
    @SerializedName("name") val name: String? = null,
    @SerializedName("pincode") val pincode: Int? = null,
    @SerializedName("id") val id: Int? = null
)
