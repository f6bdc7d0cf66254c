/*
 * Gson model for one visit in a subscription's visit list, with each JSON key mapped to a property
 * through its SerializedName annotation.
 */
package com.brabevex.android.zenith.network.subscription

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable and default to null, so readers must handle any missing key.
 */
data class VisitsItemDto(

	@field:SerializedName("isReschedulable")
	val isReschedulable: Boolean? = null,

	@field:SerializedName("champDetails")
	val champDetails: ChampDetailsDto? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("scheduledDate")
	val scheduledDate: String? = null,

	@field:SerializedName("orders")
	val orders: OrderDto? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("userId")
	val userId: Int? = null
)
