package com.brabevex.android.zenith.network.catalogue

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, and both lists may also contain null entries.
 */
data class AddressDataDto(

	@field:SerializedName("billingAddresses")
	val billingAddresses: List<DeliveryAddressItemDto?>? = null,

	@field:SerializedName("defaultAddress")
	val defaultAddress: DeliveryAddressItemDto? = null,

	@field:SerializedName("deliveryAddresses")
	val deliveryAddresses: List<DeliveryAddressItemDto?>? = null
)
