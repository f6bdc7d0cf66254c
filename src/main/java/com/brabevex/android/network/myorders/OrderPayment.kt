package com.brabevex.android.network.myorders

import com.google.gson.annotations.SerializedName

/**
 * The payment of an order's details.
 */
data class OrderPayment(
    @SerializedName("totalAmount")
    val totalAmount: String? = null
)
