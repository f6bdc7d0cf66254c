/*
 * Holds the payment id nested in CreatePaymentResponse; it stays null when the key is absent.
 */
package com.brabevex.android.zenith.network.catalogue

import com.google.gson.annotations.SerializedName

data class CreatePaymentDto(

	@field:SerializedName("id")
	val id: Int? = null
)
