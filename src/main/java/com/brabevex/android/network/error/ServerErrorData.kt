/*
 * Gson model for an error body holding a nullable list of error strings.
 */
package com.brabevex.android.network.error

import com.google.gson.annotations.SerializedName

data class ServerErrorData(
    @SerializedName("error")
    val error: List<String>? = null
)
