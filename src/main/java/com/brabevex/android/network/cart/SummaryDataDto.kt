/*
 * Carries a cart summary decoded by Gson, nesting buy-order, rent-order and amount objects under
 * their JSON keys.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

/**
 * All properties default to null, so a missing key leaves null; buyOrderDto and rentOrderDto read
 * the keys buyOrder and rentOrder.
 */
data class SummaryDataDto(
    @SerializedName("buyOrder")
    val buyOrderDto: BuyOrderDto? = null,
    @SerializedName("earliestDeliveryDate")
    val earliestDeliveryDate: String? = null,
    @SerializedName("paymentAmount")
    val paymentAmount: AmountDto? = null,
    @SerializedName("paymentStatus")
    val paymentStatus: String? = null,
    @SerializedName("smsPaymentStatus")
    val smsPaymentStatus: String? = null,
    @SerializedName("rentOrder")
    val rentOrderDto: RentOrderDto? = null,
    @SerializedName("totalOrderItemsCount")
    val totalOrderItemsCount: Int? = null,
    @SerializedName("totalSavings")
    val totalSavings: AmountDto? = null
)
