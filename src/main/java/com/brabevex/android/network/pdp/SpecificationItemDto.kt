/*
 * Pairs a type string with the GenericSpecificationLineItemDto lines decoded from its own data
 * array.
 */
package com.brabevex.android.network.pdp

import com.google.gson.annotations.SerializedName

data class SpecificationItemDto(
    @SerializedName("data") val data: List<GenericSpecificationLineItemDto>? = null,
    @SerializedName("type") val type: String? = null
)
