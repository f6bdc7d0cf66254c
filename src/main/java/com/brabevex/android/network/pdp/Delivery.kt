/*
 * Gson-mapped delivery entry pairing a raw value with its display text.
 */
package com.brabevex.android.network.pdp

import com.google.gson.annotations.SerializedName

data class Delivery(

	@field:SerializedName("displayValue")
	val displayValue: String? = null,

	@field:SerializedName("value")
	val value: String? = null
)
