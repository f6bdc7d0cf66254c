/*
 * Groups a labelled list of text-with-media entries parsed by Gson from JSON.
 */
package com.brabevex.android.network.pdp

import com.google.gson.annotations.SerializedName

data class DesignFeaturesDto(

	@field:SerializedName("data")
	val data: List<TextWithMediaDto>? = null,

	@field:SerializedName("label")
	val label: String? = null
)
