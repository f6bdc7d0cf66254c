package com.brabevex.android.network.myorders

import com.google.gson.annotations.SerializedName

/**
 * A product of an order in the order list.
 */
data class OrderItemProductDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("thumbnail")
    val thumbnail: String? = null,
    @SerializedName("status")
    val status: List<OrderItemStatusDto?>? = null
)
