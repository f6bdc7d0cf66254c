/*
 * One Gson-mapped detail entry: an image string, a header and a description, each nullable.
 */
package com.brabevex.android.network.pdp

import com.google.gson.annotations.SerializedName

data class DetailsItem(

	@field:SerializedName("image")
	val image: String? = null,

	@field:SerializedName("header")
	val header: String? = null,

	@field:SerializedName("description")
	val description: String? = null
)
