/*
 * Gson model that holds a subtitle plus separately typed covered and not_covered sections; absent
 * keys stay null.
 */
package com.brabevex.android.zenith.network.checkout

import com.google.gson.annotations.SerializedName

data class DetailsDto(
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("covered") val covered: CoveredDto? = null,
    @SerializedName("not_covered") val notCovered: NotCoveredDto? = null
)
