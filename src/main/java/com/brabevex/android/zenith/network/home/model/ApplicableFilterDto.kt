/*
 * Gson model for one filter group in the catalogue response. Every field has a default of null, so
 * a missing JSON key stays null, and facets holds the group's options.
 */
package com.brabevex.android.zenith.network.home.model

import com.google.gson.annotations.SerializedName

data class ApplicableFilterDto(
    @SerializedName("name") val name: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("catalogueCategoryId") val catalogueCategoryId: Int? = null,
    @SerializedName("facets") val facets: List<FacetDto>? = null
)
