/*
 * Wraps the cart's meta object, which holds only the query parameters.
 */
package com.brabevex.android.network.tto

import com.google.gson.annotations.SerializedName

data class TtoCartMetaDto(

	@SerializedName("queryParams")
	val queryParams: TtoCartMetaQueryParamsDto? = null,
)
