/*
 * Pairs link text with an explanation context; Gson fills both from JSON, and either may be null.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

data class BreakupExplanationDto(
    @SerializedName("context")
    val context: BreakupExplanationContextDto? = null,
    @SerializedName("linkText")
    val linkText: String? = null
)
