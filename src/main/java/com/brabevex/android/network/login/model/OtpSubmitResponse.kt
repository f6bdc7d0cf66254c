/*
 * Same shape as OtpResponse, except that data is a SuccessData while errors still use OtpError.
 */
package com.brabevex.android.network.login.model

import com.google.gson.annotations.SerializedName

/**
 * A missing key leaves its field null, including success.
 */
data class OtpSubmitResponse(

    @SerializedName("data")
    val data: SuccessData? = null,

    @SerializedName("success")
    val success: Boolean? = null,

    @SerializedName("status")
    val status: Int? = null,

    @SerializedName("error")
    val error: OtpError? = null
)
