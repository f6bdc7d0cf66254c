/*
 * Gson-mapped order on a cancel confirmation; every field defaults to null, so keys missing from
 * the JSON stay null.
 */
package com.brabevex.android.network.myorders

import com.brabevex.android.network.cart.AmountDto
import com.google.gson.annotations.SerializedName

/**
 * productCards is also filled from a products key.
 */
data class OrderCancelConfirmationOrderDto(
    val displayId: String? = null,
    val id: String? = null,
    @SerializedName(value = "productCards", alternate = ["products"])
    val productCards: List<OrderCancelConfirmationProductCardsDto>? = null,
    val productsCount: Long? = null,
    val refundAmount: AmountDto? = null
)
