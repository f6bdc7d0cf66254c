/*
 * Holds the user's address lists and default address as decoded by Gson; every field and list
 * element is nullable, so readers must handle gaps.
 */
package com.brabevex.android.network.address

import com.google.gson.annotations.SerializedName

data class AddressDataDto(
	@SerializedName("billingAddresses")
	val billingAddresses: List<DeliveryAddressItemDto?>? = null,
	@SerializedName("defaultAddress")
	val defaultAddress: DeliveryAddressItemDto? = null,
	@SerializedName("deliveryAddresses")
	val deliveryAddresses: List<DeliveryAddressItemDto?>? = null
)
