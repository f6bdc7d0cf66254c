/*
 * Gson-mapped label with display text, an icon string and a type string, all optional.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

data class LabelsDto(
	@SerializedName("displayText")
	val displayText: String? = null,
	@SerializedName("icon")
	val icon: String? = null,
	@SerializedName("type")
	val type: String? = null
)
