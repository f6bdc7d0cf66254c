/*
 * Gson model for an offer widget. It holds header and description text, a type, a discount id,
 * terms lines, a call-to-action and a product list, and any missing key is left null.
 */
package com.brabevex.android.network.liquidation_offer.models

import com.google.gson.annotations.SerializedName

/**
 * lineOfProduct has no SerializedName and is a var, so Gson reads it by its field name and callers
 * can set it after parsing.
 */
data class LiquidationOfferWidgetDto(
    @SerializedName("header")
    val header: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("discountId")
    val discountId: Int? = null,
    @SerializedName("termsAndConditions")
    val termsAndConditions: List<String>? = null,
    @SerializedName("cta")
    val cta: CtaDto? = null,
    @SerializedName("products")
    val products: List<ProductDto>? = null,
    var lineOfProduct: String? = null
)
