package com.brabevex.android.network.myorders

import com.google.gson.annotations.SerializedName

/**
 * One vertical (BUY or RENT) of an order in the order list; absent keys stay null.
 */
data class OrderItemDto(
    @SerializedName("vertical")
    val vertical: String? = null,
    @SerializedName("displayId")
    val displayId: String? = null,
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("status")
    val status: List<OrderItemStatusDto?>? = null,
    @SerializedName("products")
    val products: List<OrderItemProductDto?>? = null,
    @SerializedName("ttpConfig")
    val ttpConfig: TTOConfigDto? = null
)
