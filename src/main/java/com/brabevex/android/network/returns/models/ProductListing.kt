/*
 * Groups an optional Heading with the ProductsItem entries that Gson parses from JSON.
 */
package com.brabevex.android.network.returns.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Both the list and each of its elements may be null, so callers must check both.
 */
@Parcelize
data class ProductListing(

	@SerializedName("header") 
	val header: Heading? = null,

	@SerializedName("products") 
	val products: List<ProductsItem?>? = null

) : Parcelable
