/*
 * Result of an order cancellation: status, messages and optional cancelled order.
 */
package com.brabevex.android.myorders.models

data class OrderCancelConfirmationData(
    val errorMessage: String,
    val message: String,
    val order: OrderCancelConfirmationOrderData?,
    val status: String
)
