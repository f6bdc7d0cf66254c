/*
 * Holds optional fields that Gson reads from a nested data object, which both OtpResponse and
 * OtpError use. Keys missing from the JSON stay null.
 */
package com.brabevex.android.network.login.model

import com.google.gson.annotations.SerializedName

data class Data(

    @SerializedName("otp_length")
    val otpLength: Int? = null,

    @SerializedName("can_social_login")
    val canSocialLogin: Boolean? = null,

    @SerializedName("message")
    val message: String? = null
)
