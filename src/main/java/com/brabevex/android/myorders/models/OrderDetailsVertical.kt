/*
 * Groups an order's products under one header, with an optional label and TTOConfig.
 */
package com.brabevex.android.myorders.models

/**
 * OrderDetails holds one for buy and one for rent, and either may be null.
 */
data class OrderDetailsVertical(
    val orderId: Int,
    val header: String,
    val label: String? = null,
    val products: List<OrderDetailsProduct>,
    val headerExtra: String,
    val ttoConfig: TTOConfig? = null,
)
