/*
 * Groups an item's price figures as AmountDto values: pre- and post-tax, base, landing, strike and
 * maximum discounted prices, and base discount value and percentage.
 */
package com.brabevex.android.network.pdp

import com.brabevex.android.network.cart.AmountDto
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so callers must check each figure before use.
 */
data class PriceBreakUpDto(
    @SerializedName("preTax")
    val preTax: AmountDto? = null,
    @SerializedName("postTax")
    val postTax: AmountDto? = null,
    @SerializedName("baseDiscountValue")
    val baseDiscountValue: AmountDto? = null,
    @SerializedName("baseDiscountPercentage")
    val baseDiscountPercentage: AmountDto? = null,
    @SerializedName("basePrice")
    val basePrice: AmountDto? = null,
    @SerializedName("landingPrice")
    val landingPrice: AmountDto? = null,
    @SerializedName("strikePrice")
    val strikePrice: AmountDto? = null,
    @SerializedName("maxDiscountedPrice")
    val maxDiscountedPrice: AmountDto? = null
)
