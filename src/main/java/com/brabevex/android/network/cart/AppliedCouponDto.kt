/*
 * Describes the coupon applied to a cart as Gson reads it: its id, code, error text and savings,
 * which reuse AmountDto.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so keys missing from the JSON stay null.
 */
data class AppliedCouponDto(
    @SerializedName("appliedCouponId") val appliedCouponId: Int? = null,
    @SerializedName("appliedCouponCode") val appliedCouponCode: String? = null,
    @SerializedName("appliedCouponCodeError") val appliedCouponCodeError: String? = null,
    @SerializedName("appliedCouponSavings") val appliedCouponSavings: AmountDto? = null,
    @SerializedName("isOfferMutated") val isOfferMutated: Boolean? = null,
    @SerializedName("canRemoveCouponCode") val canRemoveCouponCode: Boolean? = null,
)
