/*
 * Open key/value line whose value is Any?, so Gson fills it with whichever JSON type arrives.
 */
package com.brabevex.android.network.pdp

import com.google.gson.annotations.SerializedName

open class GenericSpecificationLineItemDto(

	@field:SerializedName("value")
	open val value: Any? = null,

	@field:SerializedName("key")
	open val key: String? = null
)
