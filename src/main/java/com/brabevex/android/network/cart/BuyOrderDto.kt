/*
 * Holds one buy order decoded from JSON by Gson, with its products, paid amount, savings and
 * applicable action kept as nested objects.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON leaves that field
 * null.
 */
data class BuyOrderDto(
    @SerializedName("products") val products: List<OrderSummaryProduct>? = null,
    @SerializedName("buyOrderItemsCount") val buyOrderItemsCount: Int? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("displayId") val displayId: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("paidAmount") val paidAmount: AmountDto? = null,
    @SerializedName("thumbnail") val thumbnail: String? = null,
    @SerializedName("applicableAction") val applicableAction: ApplicableActionDto? = null,
    @SerializedName("totalSavings") val totalSavings: AmountDto? = null
)
