/*
 * Carries a price breakdown read by Gson: pre-tax and post-tax amounts, base and strike prices,
 * and the base discount as both value and percentage.
 */
package com.brabevex.android.zenith.network.catalogue

import com.google.gson.annotations.SerializedName

/**
 * Amounts are typed as strings, so they need parsing before any arithmetic. Each field is null
 * when its key is absent.
 */
data class Pricing(

	@SerializedName("postTax")
	val postTax: String? = null,

	@SerializedName("baseDiscountValue")
	val baseDiscountValue: String? = null,

	@SerializedName("id")
	val id: Int? = null,

	@SerializedName("preTax")
	val preTax: String? = null,

	@SerializedName("baseDiscountPercentage")
	val baseDiscountPercentage: String? = null,

	@SerializedName("strikePrice")
	val strikePrice: String? = null,

	@SerializedName("basePrice")
	val basePrice: String? = null
)
