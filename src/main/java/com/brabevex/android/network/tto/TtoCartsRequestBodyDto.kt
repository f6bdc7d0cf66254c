/*
 * Gson maps this body to a products list and an optional applied coupon, and either field may be
 * null.
 */
package com.brabevex.android.network.tto

import com.google.gson.annotations.SerializedName

data class TtoCartsRequestBodyDto(

	@SerializedName("products")
	val products: List<TtoCartsRequestBodyProductDto>? = null,

    @SerializedName("appliedCoupon")
    val appliedCoupon: RequestBodyAppliedCouponDto? = null,

)
