/*
 * Response wrapper that combines a success flag, a numeric status, a Data payload and an OtpError.
 */
package com.brabevex.android.network.login.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers need null checks before reading data or error.
 */
data class OtpResponse(

    @SerializedName("data")
    val data: Data? = null,

    @SerializedName("success")
    val success: Boolean? = null,

    @SerializedName("status")
    val status: Int? = null,

    @SerializedName("error")
    val error: OtpError? = null
)
