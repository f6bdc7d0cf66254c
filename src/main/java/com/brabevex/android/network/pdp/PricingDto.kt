/*
 * Holds the price figures of PriceBreakUpDto as plain strings, plus a displayValue, so the values
 * stay as text and are not parsed into amounts here.
 */
package com.brabevex.android.network.pdp

import com.google.gson.annotations.SerializedName

/**
 * All nine fields default to null; any figure may be missing.
 */
data class PricingDto(
    @SerializedName("postTax")
    val postTax: String? = null,
    @SerializedName("baseDiscountValue")
    val baseDiscountValue: String? = null,
    @SerializedName("preTax")
    val preTax: String? = null,
    @SerializedName("baseDiscountPercentage")
    val baseDiscountPercentage: String? = null,
    @SerializedName("landingPrice")
    val landingPrice: String? = null,
    @SerializedName("strikePrice")
    val strikePrice: String? = null,
    @SerializedName("maxDiscountedPrice")
    val maxDiscountedPrice: String? = null,
    @SerializedName("basePrice")
    val basePrice: String? = null,
    @SerializedName("displayValue")
    val displayValue: String? = null
)
