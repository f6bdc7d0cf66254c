/*
 * Gson model that groups the price amounts for an item, with each amount read as an AmountDto from
 * its own JSON key.
 */
package com.brabevex.android.network

import com.brabevex.android.network.cart.AmountDto
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so any key missing from the JSON leaves that
 * amount null.
 */
data class PricingDto(
    @SerializedName("basePrice") val basePrice: AmountDto? = null,
    @SerializedName("discount") val discount: AmountDto? = null,
    @SerializedName("discountPercentage") val discountPercentage: AmountDto? = null,
    @SerializedName("strikePrice") val strikePrice: AmountDto? = null,
    @SerializedName("monthlyRental") val monthlyRental: AmountDto? = null
)
