/*
 * Carries one order's details as Gson maps them: action type, two addresses, items, payment and
 * id, all nullable.
 */
package com.brabevex.android.network.myorders

import com.google.gson.annotations.SerializedName

/**
 * Its orders list holds OrdersItemDto, a different type from OrderDataDto's OrderItemDto.
 */
data class OrderDetailsDto(
    @SerializedName("actionType")
    val actionType: String? = null,
    @SerializedName("deliveryAddress")
    val deliveryAddress: OrderDeliveryAddressDto? = null,
    @SerializedName("pickupAddress")
    val pickupAddress: OrderDeliveryAddressDto? = null,
    @SerializedName("orders")
    val orders: List<OrdersItemDto>? = null,
    @SerializedName("payment")
    val payment: OrderPayment? = null,
    @SerializedName("id")
    val id: Int? = null
)
