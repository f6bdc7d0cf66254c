/*
 * Gson fills this through field-targeted annotations, and absent keys keep their null defaults.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

/**
 * Nothing here checks the range of progress, and it may be null.
 */
data class ProgressBar(

	@field:SerializedName("discountId")
	val discountId: Int? = null,

	@field:SerializedName("message")
	val message: Message? = null,

	@field:SerializedName("progress")
	val progress: Double? = null,

	@field:SerializedName("savings")
	val savings: AmountDto? = null
)
