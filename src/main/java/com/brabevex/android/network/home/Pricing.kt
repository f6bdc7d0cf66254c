/*
 * Gson model grouping four pricing amounts, each parsed as the cart package's AmountDto.
 */
package com.brabevex.android.network.home

import com.brabevex.android.network.cart.AmountDto
import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to null, so a missing JSON key stays null.
 */
data class Pricing(
    @SerializedName("discountPercentage") val discountPercentage: AmountDto? = null,
    @SerializedName("discount") val discount: AmountDto? = null,
    @SerializedName("monthlyRental") val monthlyRental: AmountDto? = null,
    @SerializedName("strikePrice") val strikePrice: AmountDto? = null
)
