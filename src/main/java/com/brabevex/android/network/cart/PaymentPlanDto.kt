/*
 * Gson model of one payment plan option. It holds the upfront, product and total discounts,
 * monthly rental, savings and strike price as AmountDto values, along with the tenure, display
 * tags and a most-popular flag.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a JSON key that is absent leaves null rather
 * than failing; callers must null-check each amount, the tenure and the tags.
 */
data class PaymentPlanDto(
    @SerializedName("upfrontDiscountPercentage")
    val upfrontDiscountPercentage: AmountDto? = null,
    @SerializedName("upfrontDiscountAmount")
    val upfrontDiscountAmount: AmountDto? = null,
    @SerializedName("totalDiscountPercentage")
    val totalDiscountPercentage: AmountDto? = null,
    @SerializedName("productDiscountPercentage")
    val productDiscountPercentage: AmountDto? = null,
    @SerializedName("productDiscountAmount")
    val productDiscountAmount: AmountDto? = null,
    @SerializedName("monthlyRental")
    val monthlyRental: AmountDto? = null,
    @SerializedName("totalSavings")
    val totalSavings: AmountDto? = null,
    @SerializedName("strikePrice")
    val strikePrice: AmountDto? = null,
    @SerializedName("tenure")
    val tenure: Int? = null,
    @SerializedName("monthlySavings")
    val monthlySavings: AmountDto? = null,
    @SerializedName("tags")
    val tags: List<String>? = null,
    @SerializedName("isMostPopular")
    val isMostPopular: Boolean? = null
)
