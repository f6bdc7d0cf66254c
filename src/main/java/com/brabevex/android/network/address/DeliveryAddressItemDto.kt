package com.brabevex.android.network.address

import com.google.gson.annotations.SerializedName

/**
 * One saved address of the user; any field may be absent.
 */
data class DeliveryAddressItemDto(
	@SerializedName("id")
	val id: Int? = null,
	@SerializedName("name")
	val name: String? = null,
	@SerializedName("address")
	val address: String? = null,
	@SerializedName("city")
	val city: String? = null,
	@SerializedName("cityId")
	val cityId: Int? = null,
	@SerializedName("pincode")
	val pincode: Int? = null,
	@SerializedName("active")
	val active: Boolean? = null
)
