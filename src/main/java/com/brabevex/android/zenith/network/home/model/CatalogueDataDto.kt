/*
 * Top level of the catalogue payload. Gson turns the JSON object keys of products into Int keys,
 * so a key that is not an integer makes parsing fail.
 */
package com.brabevex.android.zenith.network.home.model

import com.google.gson.annotations.SerializedName

data class CatalogueDataDto(
    @SerializedName("categories") val categories: List<CategoryDto>? = null,
    @SerializedName("applicableFilters") val applicableFilters: ApplicableFilterDto? = null,
    @SerializedName("products") val products: Map<Int, ProductDto>? = null
)
