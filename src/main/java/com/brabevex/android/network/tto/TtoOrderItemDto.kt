package com.brabevex.android.network.tto

import com.brabevex.android.network.cart.AmountDto
import com.google.gson.annotations.SerializedName

/**
 * API response order item for TTO order summary.
 */
data class TtoOrderItemDto(
    @SerializedName("imageUrlSnapshot") val imageUrlSnapshot: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("paidAmount") val paidAmount: AmountDto? = null
)
