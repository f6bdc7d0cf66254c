package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

/**
 * A single policy item with its value, key and terms and conditions.
 */
data class PolicyItemDto(
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("termsAndConditions")
    val termsAndConditions: String? = null,
)
