package com.brabevex.android.network.tto

import com.google.gson.annotations.SerializedName

/**
 * Response body for POST create payment. Contains ttoPayment with payment id.
 */
data class TtoPaymentResponseDto(
    @SerializedName("ttoPayment") val ttoPayment: TtoPaymentDto? = null
)
