package com.brabevex.android.network.myorders

import com.google.gson.annotations.SerializedName

/**
 * A status line; type (success, error, …) picks its colour.
 */
data class OrderItemStatusDto(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("type")
    val type: String? = null
)
