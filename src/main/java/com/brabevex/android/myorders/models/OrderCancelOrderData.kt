/*
 * An order holding its cancel products; displayId is nullable, while the numeric id is always
 * present.
 */
package com.brabevex.android.myorders.models

data class OrderCancelOrderData(
    val displayId: String?,
    val id: Long,
    val productsCount: Int,
    val state: String,
    val vertical: String,
    val products: List<OrderCancelProductData>
)
