/*
 * Pairs a label with the list of specification items decoded from its data array.
 */
package com.brabevex.android.network.pdp

import com.google.gson.annotations.SerializedName

data class SpecificationDto(
    @SerializedName("data") val data: List<SpecificationItemDto>? = null,
    @SerializedName("label") val label: String? = null
)
