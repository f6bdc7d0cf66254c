/*
 * Specification line with a plain string "value"; key is declared first, but the superclass
 * receives (value, key).
 */
package com.brabevex.android.network.pdp

import com.google.gson.annotations.SerializedName

data class SpecificationLineItemStringDto(
    @SerializedName("key")
    override val key: String? = null,
    @SerializedName("value")
    override val value: String? = null
) : GenericSpecificationLineItemDto(value, key)
