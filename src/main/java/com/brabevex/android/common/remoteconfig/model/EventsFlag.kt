/*
 * Maps three capitalised JSON keys through Gson into nullable booleans, leaving each null when its
 * key is absent.
 */
package com.brabevex.android.common.remoteconfig.model

import com.google.gson.annotations.SerializedName

data class EventsFlag(

	@field:SerializedName("Moengage")
	val moengage: Boolean? = null,

	@field:SerializedName("Appsflyer")
	val appsflyer: Boolean? = null,

	@field:SerializedName("Singular")
	val singular: Boolean? = null
)
