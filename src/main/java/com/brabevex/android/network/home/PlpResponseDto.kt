package com.brabevex.android.network.home

import com.google.gson.annotations.SerializedName

/**
 * Top-level PLP response.
 */
data class PlpResponseDto(
    @SerializedName("products") val products: List<PlpProductsDto>? = null,
    @SerializedName("categories") val categories: List<PlpCategoryOptionDto>? = null,
    @SerializedName("sortOptions") val sortOptions: List<PlpSortOptionDto>? = null,
    @SerializedName("filterOptions") val filterOptions: List<FilterOptionsItem>? = null,
)
