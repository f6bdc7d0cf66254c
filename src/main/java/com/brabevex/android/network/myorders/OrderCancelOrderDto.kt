/*
 * Order in a cancel response; its id is a Long, whereas the confirmation order's id is a String.
 */
package com.brabevex.android.network.myorders

data class OrderCancelOrderDto(
    val displayId: String? = null,
    val id: Long? = null,
    val productsCount: Int? = null,
    val state: String? = null,
    val vertical: String? = null,
    val products: List<OrderCancelProductDto>? = null
)
