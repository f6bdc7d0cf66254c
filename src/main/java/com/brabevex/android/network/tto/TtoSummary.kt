package com.brabevex.android.network.tto

import com.brabevex.android.network.cart.AmountDto
import com.google.gson.annotations.SerializedName

/**
 * API response model for TTO order summary.
 */
data class TtoSummary(
    @SerializedName("totalPaidAmount") val totalPaidAmount: AmountDto? = null,
    @SerializedName("ttoOrder") val ttoOrder: List<TtoOrderItemDto>? = null,
    @SerializedName("totalSavings") val totalSavings: AmountDto? = null,
    @SerializedName("paymentStatus") val paymentStatus: String? = null,
    @SerializedName("totalOrderItemsCount") val totalOrderItemsCount: Int? = null
)
