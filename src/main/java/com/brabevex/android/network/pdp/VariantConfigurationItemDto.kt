/*
 * Parsed variant label, value and option; variantId is mutable and has no serialized name, so code
 * can assign it after parsing.
 */
package com.brabevex.android.network.pdp

import com.brabevex.android.network.pdp.OptionDto
import com.google.gson.annotations.SerializedName

data class VariantConfigurationItemDto(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("option")
    val option: OptionDto? = null,
    var variantId: Int? = null
)
