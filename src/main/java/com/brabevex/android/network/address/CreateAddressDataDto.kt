/*
 * Holds the newly created address that Gson decodes from the deliveryAddress key.
 */
package com.brabevex.android.network.address

import com.google.gson.annotations.SerializedName

data class CreateAddressDataDto(
	@SerializedName("deliveryAddress")
	val deliveryAddress: DeliveryAddressItemDto? = null,
)
