package com.brabevex.android.network.home

import com.google.gson.annotations.SerializedName

/**
 * PLP (Product Listing Page) — pricing block of a listing card.
 */
data class PlpProductPricingDto(
    @SerializedName("discount") val discount: PlpValueDoubleDto? = null,
    @SerializedName("discountPercentage") val discountPercentage: PlpValueDoubleDto? = null,
    @SerializedName("monthlyRental") val monthlyRental: PlpValueDoubleDto? = null,
    @SerializedName("basePrice") val basePrice: PlpValueDoubleDto? = null,
    @SerializedName("strikePrice") val strikePrice: PlpValueDoubleDto? = null,
)
