/*
 * Holds one specification entry that Gson fills from the JSON keys rank, value and key.
 */
package com.brabevex.android.zenith.network.catalogue

import com.google.gson.annotations.SerializedName

data class SpecificationsItemDto(
    @SerializedName("rank") val rank: Int? = null,
    @SerializedName("value") val value: String? = null,
    @SerializedName("key") val key: String? = null
)
