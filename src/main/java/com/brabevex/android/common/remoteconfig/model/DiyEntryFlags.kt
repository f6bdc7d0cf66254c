/*
 * Maps a JSON object of five nullable flags through Gson, so an absent key yields null rather than
 * false; the "return" key maps to another property name because return is a Kotlin keyword.
 */
package com.brabevex.android.common.remoteconfig.model

import com.google.gson.annotations.SerializedName

data class DiyEntryFlags(

	@field:SerializedName("my_subscriptions")
	val mySubscriptions: Boolean? = null,

	@field:SerializedName("reshedule")
	val reschedule: Boolean? = null,

	@field:SerializedName("my_orders")
	val myOrders: Boolean? = null,

	@field:SerializedName("renewals")
	val renewals: Boolean? = null,

	@field:SerializedName("return")
	val returnScreen: Boolean? = null
)
