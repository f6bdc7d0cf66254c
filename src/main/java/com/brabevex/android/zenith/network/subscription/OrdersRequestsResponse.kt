/*
 * Splits the order-requests reply into pending and past lists of OrderRequestsPendingOrderDto.
 * Either list is null when its key is absent.
 */
package com.brabevex.android.zenith.network.subscription

import com.google.gson.annotations.SerializedName

data class OrdersRequestsResponse(
    @SerializedName("pendingOrders")
    val pendingOrders: List<OrderRequestsPendingOrderDto>? = null,
    @SerializedName("pastOrders")
    val pastOrders: List<OrderRequestsPendingOrderDto>? = null
)
