/*
 * Gson-mapped record holding a price, an extra text tuple, a policy list, a numeric id and a
 * selected flag; every field is nullable and defaults to null.
 */
package com.brabevex.android.network.cart

import com.brabevex.android.network.pdp.TextTupleDto
import com.google.gson.annotations.SerializedName

data class ItemVasDto(
	@SerializedName("price")
	val price: AmountDto? = null,
	@SerializedName("additionalInfo")
	val additionalInfo: TextTupleDto? = null,
	@SerializedName("policies")
	val policies: List<PolicyItemDto>? = null,
	@SerializedName("id")
	val id: Int? = null,
	@SerializedName("selected")
	val selected: Boolean? = null
)
