package com.brabevex.vittie.ui.model

import com.google.gson.annotations.SerializedName

/**
 * Full Razorpay error response wrapper
 */
data class RazorpayErrorResponse(
    @SerializedName("error")
    val error: RazorpayError? = null,

    @SerializedName("http_status_code")
    val httpStatusCode: Int? = null
)
