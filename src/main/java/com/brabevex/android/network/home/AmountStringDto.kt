/*
 * Gson model holding an amount as two nullable strings, displayValue and value.
 */
package com.brabevex.android.network.home

import com.google.gson.annotations.SerializedName

data class AmountStringDto(
	@SerializedName("displayValue")
	val displayValue: String? = null,
	@SerializedName("value")
	val value: String? = null
)
