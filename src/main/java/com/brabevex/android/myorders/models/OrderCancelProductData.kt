/*
 * One product in an order; callers must handle a null cancellability or imageUrlSnapshot, and
 * price is kept as text.
 */
package com.brabevex.android.myorders.models

data class OrderCancelProductData(
    val cancellability: OrderCancellabilityData?,
    val id: Long,
    val imageUrlSnapshot: String?,
    val lineOfProducts: String,
    val name: String,
    val price: String,
    val state: String,
    val type: String
)
