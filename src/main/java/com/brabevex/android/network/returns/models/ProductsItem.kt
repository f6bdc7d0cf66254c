/*
 * Describes one priced entry that wraps a Product, with each price-related figure held as an
 * AmountDto parsed by Gson.
 */
package com.brabevex.android.network.returns.models

import android.os.Parcelable

import com.brabevex.android.network.cart.AmountDto
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Each JSON key matches its property name, and a missing key leaves that field null, so every
 * price and the nested product need null checks before use.
 */
@Parcelize
data class ProductsItem(

		@SerializedName("discountPercentage")
		val discountPercentage: AmountDto? = null,

		@SerializedName("product")
		val product: Product? = null,

		@SerializedName("sellingPrice")
		val sellingPrice: AmountDto? = null,

		@SerializedName("id")
		val id: Int? = null,

		@SerializedName("discountValue")
		val discountValue: AmountDto? = null,

		@SerializedName("strikePrice")
		val strikePrice: AmountDto? = null,

		@SerializedName("basePrice")
		val basePrice: AmountDto? = null

) : Parcelable
