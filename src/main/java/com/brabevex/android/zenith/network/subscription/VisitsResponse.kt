/*
 * Gson model for the top-level response that wraps the visit list.
 */
package com.brabevex.android.zenith.network.subscription

import com.google.gson.annotations.SerializedName

data class VisitsResponse(

	@field:SerializedName("visits")
	val visits: List<VisitsItemDto?>? = null
)
