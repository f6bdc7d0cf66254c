/*
 * Holds one order's full details: optional buy and rent verticals, a required payment, and
 * optional delivery and pickup addresses.
 */
package com.brabevex.android.myorders.models

data class OrderDetails(
    val id: String,
    val actionType: String,
    val buyOrderDetailsVertical: OrderDetailsVertical?,
    val rentOrderDetailsVertical: OrderDetailsVertical?,
    val payment: OrderDetailsPayment,
    val deliveryAddress: OrderDetailsDelivery?,
    val pickupAddress: OrderDetailsDelivery?,
)
