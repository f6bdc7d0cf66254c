/*
 * Holds an error object read by Gson, each JSON key mapped by SerializedName to a nullable field;
 * a key missing from the payload leaves its field null.
 */
package com.brabevex.android.network.util

import com.brabevex.android.network.error.ServerErrorData
import com.google.gson.annotations.SerializedName

data class ErrorDataDto(
    @SerializedName("code")
    val code: String? = null,

    @SerializedName("data")
    val data: ServerErrorData? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("resolution_message")
    val resolutionMessage: String? = null,
)
