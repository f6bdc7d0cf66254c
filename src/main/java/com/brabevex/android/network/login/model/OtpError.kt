/*
 * Error body nested in OtpResponse and OtpSubmitResponse, mapping its JSON keys to nullable
 * fields.
 */
package com.brabevex.android.network.login.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a partial error object still parses, and data reuses the Data
 * type.
 */
data class OtpError(

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("data")
    val data: Data? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("resolution_message")
    val resolutionMessage: String? = null,

    @SerializedName("message")
    val message: String? = null
)
