/*
 * Gson model that splits products into renewable and non-renewable lists, where either list, and
 * any element in it, may be null.
 */
package com.brabevex.android.renewals

import com.google.gson.annotations.SerializedName

data class RenewalProductsDto(

	@SerializedName("nonRenewableProducts")
	val nonRenewableProducts: List<RenewableProductsItemDto?>? = null,

	@SerializedName("renewableProducts")
	val renewableProducts: List<RenewableProductsItemDto?>? = null
)
