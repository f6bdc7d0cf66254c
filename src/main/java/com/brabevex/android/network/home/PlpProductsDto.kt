package com.brabevex.android.network.home

import com.brabevex.android.network.pdp.Hero
import com.google.gson.annotations.SerializedName

/** PLP — single product card as it appears in the listing. */
data class PlpProductsDto(
    @SerializedName("permalink") val permalink: String? = null,
    @SerializedName("available") val available: Boolean? = null,
    @SerializedName("delivery") val delivery: AmountStringDto? = null,
    @SerializedName("heroes") val heroes: List<Hero>? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("lineOfProduct") val lineOfProduct: String? = null,
    @SerializedName("title") val name: String? = null,
    @SerializedName("pricing") val pricing: PlpProductPricingDto? = null,
    @SerializedName("thumbnail") val thumbnail: PlpThumbnailDto? = null,
    @SerializedName("variants") val variants: PlpProductVariantsDto? = null,
    @SerializedName("vertical") val vertical: String? = null,
    @SerializedName("badge") val badge: ProductBadgeDto? = null,
)
