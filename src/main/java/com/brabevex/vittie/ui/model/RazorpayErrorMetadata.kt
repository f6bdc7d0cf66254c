package com.brabevex.vittie.ui.model

import com.google.gson.annotations.SerializedName

/**
 * Metadata included in Razorpay error response
 */
data class RazorpayErrorMetadata(
    @SerializedName("payment_id")
    val paymentId: String? = null,

    @SerializedName("order_id")
    val orderId: String? = null
)
