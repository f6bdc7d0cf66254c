/*
 * Gson-mapped pairing of a bank name with its EmiDetailsItem list, both optional.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

data class JsonMemberItem(
	@SerializedName("emiDetails")
	val emiDetails: List<EmiDetailsItem>? = null,
	@SerializedName("bankName")
	val bankName: String? = null
)
