/*
 * Holds a whole buy cart as Gson reads it from JSON: totals, savings, applied coupon, offers,
 * progress bar and the list of line items, each field bound to its JSON key.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin generates a no-argument constructor and any key
 * missing from the JSON stays null.
 */
data class BuyCartDto(
    @SerializedName("summary") val summary: SummaryDto? = null,
    @SerializedName("buyCartItemsCount") val buyCartItemsCount: Int? = null,
    @SerializedName("total") val total: AmountDto? = null,
    @SerializedName("appliedCoupon") val appliedCoupon: AppliedCouponDto? = null,
    @SerializedName("buyCartItems") val buyCartItems: List<BuyCartItemDto>? = null,
    @SerializedName("totalSavings") val totalSavings: AmountDto? = null,
    @SerializedName("offers") val offers: OffersDto? = null,
    @SerializedName("valueAddedServices") val valueAddedServices: List<ValueAddedServicesItem>? = null,
    @SerializedName("progressBar") val progressBar: ProgressBar? = null,
)
