/*
 * Cancellation data: optional question enrichments plus optional order data.
 */
package com.brabevex.android.myorders.models

data class OrderCancelData(
    val enrichments: CancelOrderQuestionsData?,
    val order: OrderCancelOrderData?,
)
