/*
 * Describes one related product as Gson decodes it, with each field mapped from the JSON key named
 * in its SerializedName and every field nullable with a null default.
 */
package com.brabevex.android.network.pdp

import com.brabevex.android.network.ImageDto
import com.brabevex.android.network.VariantsDto
import com.brabevex.android.network.home.AmountStringDto
import com.google.gson.annotations.SerializedName

/**
 * Pricing is typed with the fully qualified network-package PricingDto, not the PricingDto of this
 * pdp package that ProductGroupDto resolves to, so the two pricing shapes are separate types.
 */
data class RelatedProduct(
    @SerializedName("available") val available: Boolean? = null,
    @SerializedName("delivery") val delivery: AmountStringDto? = null,
    @SerializedName("heroes") val heroes: List<ImageDto>? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("lineOfProduct") val lineOfProduct: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("permalink") val permalink: String? = null,
    @SerializedName("pricing") val pricing: com.brabevex.android.network.PricingDto? = null,
    @SerializedName("thumbnail") val thumbnail: ImageDto? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("variants") val variants: VariantsDto? = null,
    @SerializedName("vertical") val vertical: String? = null,
)
