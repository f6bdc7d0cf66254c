/*
 * Tells whether a quantity selector is enabled, with an optional reason.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

data class QuantitySelectorDto(
    @SerializedName("enabled")
    val enabled: Boolean? = null,
    @SerializedName("reason")
    val reason: String? = null
)
