/*
 * Maps a JSON popup object through Gson into nullable text fields and a list of line strings, each
 * left null when its key is absent.
 */
package com.brabevex.android.common.remoteconfig.model

import com.google.gson.annotations.SerializedName

data class DeliverySlotsPopup(

	@field:SerializedName("lineItems")
	val lineItems: List<String>? = null,

	@field:SerializedName("deliveryBy")
	val deliveryBy: String? = null,

	@field:SerializedName("subtitle")
	val subtitle: String? = null,

	@field:SerializedName("title")
	val title: String? = null
)
