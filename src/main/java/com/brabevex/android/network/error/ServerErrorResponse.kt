/*
 * Gson model for a failure response, with a success flag and structured error details.
 */
package com.brabevex.android.network.error

import com.brabevex.android.network.util.ErrorDataDto
import com.google.gson.annotations.SerializedName

/**
 * A key missing from the JSON leaves its field null.
 */
data class ServerErrorResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("error")
    val error: ErrorDataDto? = null
)
