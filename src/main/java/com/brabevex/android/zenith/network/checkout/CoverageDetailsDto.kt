/*
 * Gson model that pairs the covered and not_covered sections, each a titled list of strings.
 */
package com.brabevex.android.zenith.network.checkout

import com.google.gson.annotations.SerializedName

data class CoverageDetailsDto(
    @SerializedName("covered") val covered: CoverageInfoDto? = null,
    @SerializedName("not_covered") val notCovered: CoverageInfoDto? = null
)
