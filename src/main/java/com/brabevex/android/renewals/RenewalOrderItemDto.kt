/*
 * Gson model of one renewal order line, where every field is nullable and defaults to null when
 * its key is missing.
 */
package com.brabevex.android.renewals

import com.brabevex.android.network.home.PlpValueDoubleDto
import com.google.gson.annotations.SerializedName

data class RenewalOrderItemDto(

	@SerializedName("imageUrlSnapshot")
	val imageUrlSnapshot: String? = null,

	@SerializedName("name")
	val name: String? = null,

	@SerializedName("id")
	val id: Int? = null,

	@SerializedName("displayId")
	val displayId: String? = null,

	@SerializedName("paidAmount")
	val paidAmount: PlpValueDoubleDto? = null,

	@SerializedName("tenure")
	val tenure: Int? = null
)
