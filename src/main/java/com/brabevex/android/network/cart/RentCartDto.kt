/*
 * Holds a rental cart response read by Gson, nesting the summary, amount, coupon, offer and item
 * DTOs beside it.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

/**
 * The item count is read as its own field, not derived from rentalCartItems, and
 * valueAddedServices may contain null elements.
 */
data class RentCartDto(
    @SerializedName("summary")
    val summary: SummaryDto? = null,
    @SerializedName("total")
    val total: AmountDto? = null,
    @SerializedName("appliedCoupon")
    val appliedCoupon: AppliedCouponDto? = null,
    @SerializedName("rentalCartItemsCount")
    val rentalCartItemsCount: Int? = null,
    @SerializedName("totalSavings")
    val totalSavings: AmountDto? = null,
    @SerializedName("rentalCartItems")
    val rentalCartItems: List<RentalCartItemDto>? = null,
    @SerializedName("offers")
    val offers: OffersDto? = null,
    @SerializedName("valueAddedServices")
    val valueAddedServices: List<ValueAddedServicesItem?>? = null,
    @SerializedName("progressBar")
    val progressBar: ProgressBar? = null
)
