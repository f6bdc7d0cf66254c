/*
 * Gson-mapped collection record with id, label and name; each absent JSON key leaves null.
 */
package com.brabevex.android.network.pdp

import com.google.gson.annotations.SerializedName

data class Collection(

	@field:SerializedName("collectionId")
	val collectionId: Int? = null,

	@field:SerializedName("label")
	val label: String? = null,

	@field:SerializedName("name")
	val name: String? = null
)
