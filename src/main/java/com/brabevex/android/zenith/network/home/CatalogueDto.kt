package com.brabevex.android.zenith.network.home

import com.google.gson.annotations.SerializedName

/**
 * Products and filters arrive as JSON objects keyed by string; any part may be null.
 */
data class CatalogueDto(
    @SerializedName("products")
    val products: Map<String, ZenithCatalogueProductDto>? = null,
    @SerializedName("applicableFilters")
    val applicableFilters: Map<String, ZenithCatalogueFiltersDto>? = null,
    @SerializedName("categories")
    val categories: List<ZenithCatalogueCategoriesDto>? = null
)
