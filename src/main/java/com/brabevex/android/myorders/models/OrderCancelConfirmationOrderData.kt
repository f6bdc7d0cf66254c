/*
 * Cancelled order summary: identifiers, product cards, product count and optional refund amount.
 */
package com.brabevex.android.myorders.models

data class OrderCancelConfirmationOrderData(
    val displayId: String?,
    val id: String,
    val productCards: List<OrderCancelConfirmationProductCardsData>,
    val productsCount: Long,
    val refundAmount: String?
)
