/*
 * Carries the payment id from a cart payment response, or null when absent.
 */
package com.brabevex.android.network.tto

import com.google.gson.annotations.SerializedName

data class TtoCartsPaymentDto (
	@SerializedName("id")
	val id: Int? = null
)
