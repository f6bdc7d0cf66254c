package com.brabevex.vittie.ui.model

import com.google.gson.annotations.SerializedName

/**
 * Razorpay error details, in the shape of Razorpay's error response
 */
data class RazorpayError(
    @SerializedName("code")
    val code: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("source")
    val source: String? = null,

    @SerializedName("step")
    val step: String? = null,

    @SerializedName("reason")
    val reason: String? = null,

    @SerializedName("metadata")
    val metadata: RazorpayErrorMetadata? = null
)
