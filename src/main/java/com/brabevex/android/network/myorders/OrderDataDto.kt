/*
 * Groups order items under one id, label and type with a total; Gson fills fields by their
 * serialized names, and totalAmount is kept as text.
 */
package com.brabevex.android.network.myorders

import com.google.gson.annotations.SerializedName

data class OrderDataDto(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("label")
    val label: String? = null,

    @SerializedName("orders")
    val orders: List<OrderItemDto>? = null,

    @SerializedName("totalAmount")
    val totalAmount: String? = null,

    @SerializedName("type")
    val type: String? = null
)
