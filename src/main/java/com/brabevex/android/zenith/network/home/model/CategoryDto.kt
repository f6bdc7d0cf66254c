/*
 * Gson model for one catalogue category, with separate icon strings for its selected and
 * unselected states. products holds Int ids, the same key type as the products map in
 * CatalogueDataDto.
 */
package com.brabevex.android.zenith.network.home.model

import com.google.gson.annotations.SerializedName

data class CategoryDto(
    @SerializedName("selectIcon") val selectIcon: String? = null,
    @SerializedName("unselectIcon") val unselectIcon: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("products") val products: List<Int>? = null
)
