/*
 * Models the cart JSON that Gson reads: purchasable and non-purchasable item lists, plus summary,
 * offers, totals, savings, applied coupon, user id and query metadata. The payment response also
 * nests this same cart model.
 */
package com.brabevex.android.network.tto

import com.brabevex.android.network.cart.AmountDto
import com.brabevex.android.network.cart.AppliedCouponDto
import com.brabevex.android.network.cart.OffersDto
import com.brabevex.android.network.cart.SummaryDto
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so any field may be absent and callers must
 * check each one before use.
 */
data class TtoCartDto(

	@SerializedName("nonPurchasableCartItems")
	val nonPurchasableCartItems: List<NonPurchasableCartItemDto>? = null,

	@SerializedName("summary")
	val summary: SummaryDto? = null,

	@SerializedName("offers")
	val offers: OffersDto? = null,

	@SerializedName("total")
	val total: AmountDto? = null,

	@SerializedName("cartItemsCount")
	val cartItemsCount: Int? = null,

	@SerializedName("appliedCoupon")
	val appliedCoupon: AppliedCouponDto? = null,

	@SerializedName("purchasableCartItems")
	val purchasableCartItems: List<PurchasableCartItemDto>? = null,

	@SerializedName("userId")
	val userId: Int? = null,

	@SerializedName("totalSavings")
	val totalSavings: AmountDto? = null,

	@SerializedName("meta")
	val meta: TtoCartMetaDto? = null,
)
