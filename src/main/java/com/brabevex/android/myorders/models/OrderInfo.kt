/*
 * Summarizes an order by id and type, with optional buy and rent VerticalInfo entries.
 */
package com.brabevex.android.myorders.models

/**
 * The total amount is kept as text, and it defaults to null, as the label does.
 */
data class OrderInfo(
    val orderId: String,
    val buyVertical: VerticalInfo?,
    val rentVertical: VerticalInfo?,
    val totalAmount: String? = null,
    val label: String? = null,
    val type: String,
)
