/*
 * Holds the item id and composite item id lists from the cart meta's query parameters.
 */
package com.brabevex.android.network.tto

import com.google.gson.annotations.SerializedName

data class TtoCartMetaQueryParamsDto(

	@SerializedName("itemIds")
	val itemIds: List<Int>? = null,

	@SerializedName("compositeItemIds")
	val compositeItemIds: List<Int>? = null,
)
