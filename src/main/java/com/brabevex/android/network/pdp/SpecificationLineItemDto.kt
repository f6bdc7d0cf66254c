/*
 * Gson model of a specification line whose "value" is a list of unit and value items, passed to
 * GenericSpecificationLineItemDto.
 */
package com.brabevex.android.network.pdp

import com.google.gson.annotations.SerializedName

data class SpecificationLineItemDto(
    @SerializedName("value")
    override val value: List<SpecificationValueItemDto>? = null,
    @SerializedName("key")
    override val key: String? = null
) : GenericSpecificationLineItemDto(value, key)
