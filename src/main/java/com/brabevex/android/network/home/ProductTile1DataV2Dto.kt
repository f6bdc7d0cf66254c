/*
 * Gson model of one product tile, nesting delivery info, an image, variants and pricing beside
 * name, id and link fields.
 */
package com.brabevex.android.network.home

import com.brabevex.android.network.ImageDto
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so callers must handle absent keys.
 */
data class ProductTile1DataV2Dto(
    @SerializedName("delivery") val delivery: InfoDto? = null,
    @SerializedName("thumbnail") val thumbnail: ImageDto? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("lineOfProduct") val lineOfProduct: String? = null,
    @SerializedName("permalink") val permalink: String? = null,
    @SerializedName("variants") val variants: Variants? = null,
    @SerializedName("pricing") val pricing: PlpProductPricingDto? = null,
)
