/*
 * Gson model for one facet of a filter group. isShowPlp is a nullable Boolean, so it can be true,
 * false or null when the key is absent, and callers must handle all three.
 */
package com.brabevex.android.zenith.network.home.model

import com.google.gson.annotations.SerializedName

data class FacetDto(
    @SerializedName("isShowPlp") val isShowPlp: Boolean? = null,
    @SerializedName("values") val values: List<String>? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("rank") val rank: Int? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("label") val label: String? = null
)
