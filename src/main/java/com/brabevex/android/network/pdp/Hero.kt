/*
 * Gson-mapped hero image: its URL and an aspect ratio as a Double.
 */
package com.brabevex.android.network.pdp

import com.google.gson.annotations.SerializedName

data class Hero(

	@field:SerializedName("aspectRatio")
	val aspectRatio: Double? = null,

	@field:SerializedName("url")
	val url: String? = null
)
