package com.brabevex.android.zenith.network.catalogue

import com.google.gson.annotations.SerializedName

/**
 * Fair-use policy of a city plan; totalCap is the number of products the plan allows.
 */
data class FupPolicy(
    @SerializedName("totalCap") val totalCap: Int? = null
)
