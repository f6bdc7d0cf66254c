/*
 * Gson model for text data: a colour, three text variants, a type scale and an end date.
 */
package com.brabevex.android.network.home

import com.google.gson.annotations.SerializedName

/**
 * Every field, endDate included, stays a raw nullable string, since no parsing happens here.
 */
data class GenericTextDataDto(
	@SerializedName("color")
	val color: String? = null,

    @SerializedName("text")
    val text: String? = null,

	@SerializedName("textPrimary")
	val textPrimary: String? = null,

	@SerializedName("textSecondary")
	val textSecondary: String? = null,

	@SerializedName("typeScale")
	val typeScale: String? = null,

	@SerializedName("endDate")
	val endDate: String? = null
)
