/*
 * Request body pairing an account with an OTP, with both sent as JSON strings.
 */
package com.brabevex.android.network.login.model

import com.google.gson.annotations.SerializedName

data class OtpSubmit(

    @SerializedName("account")
    val account: String? = null,

    @SerializedName("otp")
    val otp: String? = null
)
