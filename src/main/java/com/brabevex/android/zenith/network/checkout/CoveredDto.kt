/*
 * Has the same JSON shape as CoverageInfoDto, a title with list items; absent keys stay null.
 */
package com.brabevex.android.zenith.network.checkout

import com.google.gson.annotations.SerializedName

data class CoveredDto(
    @SerializedName("listItems") val listItems: List<String>? = null,
    @SerializedName("title") val title: String? = null
)
