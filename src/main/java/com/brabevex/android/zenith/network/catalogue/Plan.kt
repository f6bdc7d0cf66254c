/*
 * Maps one plan entry from JSON through Gson: name, label, id and an active flag.
 */
package com.brabevex.android.zenith.network.catalogue

import com.google.gson.annotations.SerializedName

/**
 * Fields default to null, so absent keys read as null.
 */
data class Plan(

	@SerializedName("name")
	val name: String? = null,

	@SerializedName("active")
	val active: Boolean? = null,

	@SerializedName("id")
	val id: Int? = null,

	@SerializedName("label")
	val label: String? = null
)
