/*
 * Product in a cancel-response order, with its cancellability details; price stays a String, so no
 * numeric parsing happens here.
 */
package com.brabevex.android.network.myorders

data class OrderCancelProductDto(
    val cancellability: OrderCancellabilityDto? = null,
    val id: Long? = null,
    val imageUrlSnapshot: String? = null,
    val lineOfProducts: String? = null,
    val name: String? = null,
    val price: String? = null,
    val state: String? = null,
    val type: String? = null
)
