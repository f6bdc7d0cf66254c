/*
 * Plain Gson-mapped model holding a message and a success flag; unlike the models above, it is not
 * Parcelable.
 */
package com.brabevex.vittie.network.model

import com.google.gson.annotations.SerializedName

/**
 * Neither field has a default, so Kotlin callers must pass both, even if only as null.
 */
data class RazorpayPostPaymentDto(
    @SerializedName("message")
    val message: String?,

    @SerializedName("paymentSuccess")
    val paymentSuccess: Boolean?
)
