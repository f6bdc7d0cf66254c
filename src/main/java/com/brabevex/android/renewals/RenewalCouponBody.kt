/*
 * Carries renewal products, an optional applied coupon and the autopay choice, serialized by Gson
 * under the annotated names; every field defaults to null.
 */
package com.brabevex.android.renewals

import com.brabevex.android.network.tto.RequestBodyAppliedCouponDto
import com.google.gson.annotations.SerializedName

data class RenewalCouponBody(
    @SerializedName("products")
    val products: List<RenewalCreateSummaryProduct>? = null,
    @SerializedName("appliedCoupon")
    val appliedCoupon: RequestBodyAppliedCouponDto? = null,
    @SerializedName("isAutopaySelected")
    val isAutopaySelected: Boolean? = null
)
