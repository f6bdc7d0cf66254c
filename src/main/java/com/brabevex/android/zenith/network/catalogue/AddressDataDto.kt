/*
 * Gson model of an address response: a default address plus billing and delivery lists, all built
 * from DeliveryAddress. Every field and every list entry may be null, and a key the JSON omits
 * leaves its field null.
 */
package com.brabevex.android.zenith.network.catalogue

import com.brabevex.android.zenith.network.subscription.DeliveryAddress
import com.google.gson.annotations.SerializedName

data class AddressDataDto(

	@field:SerializedName("billingAddresses")
	val billingAddresses: List<DeliveryAddress?>? = null,

	@field:SerializedName("defaultAddress")
	val defaultAddress: DeliveryAddress? = null,

	@field:SerializedName("deliveryAddresses")
	val deliveryAddresses: List<DeliveryAddress?>? = null
)
