/*
 * Delivery value and display text, both kept as strings and nullable.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

data class DeliveryDto(
    @SerializedName("displayValue")
    val displayValue: String? = null,
    @SerializedName("value")
    val value: String? = null
)
