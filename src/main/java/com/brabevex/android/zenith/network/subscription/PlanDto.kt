/*
 * Maps a JSON subscription plan (prices, waitlist details, cap, plan and city identifiers, renewal
 * date and type) to Kotlin fields through Gson's SerializedName keys.
 */
package com.brabevex.android.zenith.network.subscription

import com.brabevex.android.network.cart.AmountDto
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a missing key leaves it null. Prices reuse the cart AmountDto,
 * and renewalDate stays an unparsed string.
 */
data class PlanDto(
    @SerializedName("actualPrice") val actualPrice: AmountDto? = null,
    @SerializedName("salePrice") val salePrice: AmountDto? = null,
    @SerializedName("waitlistId") val waitlistId: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("totalCap") val totalCap: Int? = null,
    @SerializedName("planId") val planId: Int? = null,
    @SerializedName("cityPlanId") val cityPlanId: Int? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("renewalDate") val renewalDate: String? = null,
    @SerializedName("cityId") val cityId: Int? = null,
    @SerializedName("waitlistTokenAmount") val waitlistTokenAmount: AmountDto? = null,
    @SerializedName("type") val type: String? = null
)
