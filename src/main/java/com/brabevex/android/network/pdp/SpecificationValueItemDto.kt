/*
 * One specification value with an optional unit; a field missing from the JSON stays null.
 */
package com.brabevex.android.network.pdp

import com.google.gson.annotations.SerializedName

data class SpecificationValueItemDto(
    @SerializedName("unit")
    val unit: String? = null,
    @SerializedName("value")
    val value: String? = null
)
