/*
 * Gson model pairing a logistic status and its display text with product items; each field stays
 * null when missing from the JSON.
 */
package com.brabevex.android.zenith.network.subscription

import com.google.gson.annotations.SerializedName

data class SubscriptionProductDto(

    @SerializedName("logisticStatusDisplay")
    val logisticStatusDisplay: String? = null,

    @SerializedName("logisticStatus")
    val logisticStatus: String? = null,

    @SerializedName("products")
    val products: List<ProductItemDto>? = null
)
