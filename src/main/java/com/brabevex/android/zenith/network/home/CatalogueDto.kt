/*
 * Holds the catalogue payload from JSON: products and applicable filters arrive as maps keyed by
 * string, categories as a list, and any missing key stays null.
 */
package com.brabevex.android.zenith.network.home

import com.brabevex.android.zenith.network.home.model.ApplicableFilterDto
import com.brabevex.android.zenith.network.home.model.CategoryDto
import com.brabevex.android.zenith.network.home.model.ProductDto
import com.google.gson.annotations.SerializedName

data class CatalogueDto(
    @SerializedName("products")
    val products: Map<String, ProductDto>? = null,
    @SerializedName("applicableFilters")
    val applicableFilters: Map<String, ApplicableFilterDto>? = null,
    @SerializedName("categories")
    val categories: List<CategoryDto>? = null
)
