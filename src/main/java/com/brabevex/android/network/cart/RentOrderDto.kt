/*
 * Holds one rental order as read from JSON by Gson, with each property bound to the key named in
 * its SerializedName annotation.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the response leaves that
 * field null and callers must handle each one being absent.
 */
data class RentOrderDto(
    @SerializedName("products")
    val products: List<OrderSummaryProduct>? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("displayId")
    val displayId: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("isKycRequired")
    val isKycRequired: Boolean? = null,
    @SerializedName("paidAmount")
    val paidAmount: AmountDto? = null,
    @SerializedName("rentalOrderItemsCount")
    val rentalOrderItemsCount: Int? = null,
    @SerializedName("thumbnail")
    val thumbnail: String? = null,
    @SerializedName("applicableAction")
    val applicableAction: ApplicableActionDto? = null,
    @SerializedName("totalSavings")
    val totalSavings: AmountDto? = null,
)
