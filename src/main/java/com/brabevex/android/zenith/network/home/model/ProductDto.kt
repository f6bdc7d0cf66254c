/*
 * Maps one product's JSON to fields via Gson's @SerializedName keys, nesting its images as
 * ProductImageDto objects.
 */
package com.brabevex.android.zenith.network.home.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a key missing from the JSON leaves null.
 */
data class ProductDto(
    @SerializedName("images") val images: List<ProductImageDto>? = null,
    @SerializedName("plutusProductId") val plutusProductId: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("rank") val rank: Int? = null,
    @SerializedName("isEligible") val isEligible: Boolean? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("cityPlanIds") val cityPlanIds: List<Int>? = null,
    @SerializedName("isOutOfStock") val isOutOfStock: Boolean? = null
)
