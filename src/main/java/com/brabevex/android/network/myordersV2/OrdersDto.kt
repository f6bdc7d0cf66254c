/*
 * Carries the orders response as two OrderDto lists, active and past, plus a nullable boolean
 * flag; any key absent from the JSON leaves its field null.
 */
package com.brabevex.android.network.myordersV2

import com.google.gson.annotations.SerializedName

data class OrdersDto(
    @SerializedName("activeOrders")
    val activeOrders: List<OrderDto>? = null,
    @SerializedName("pastOrders")
    val pastOrders: List<OrderDto>? = null,
    @SerializedName("actionsRequiredForFulfilment")
    val actionsRequiredForFulfilment: Boolean? = null
)
