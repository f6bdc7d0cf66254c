/*
 * Gson maps the keys BUY_NEW, RENT and BUY_REFURBISHED into one nullable string each, left null
 * when its key is missing.
 */
package com.brabevex.android.common.remoteconfig.model

import com.google.gson.annotations.SerializedName

data class EmiOverallCost(

	@field:SerializedName("BUY_NEW")
	val buyNew: String? = null,

	@field:SerializedName("RENT")
	val rent: String? = null,
	@field:SerializedName("BUY_REFURBISHED")
	val buyRefurbished: String? = null
)
