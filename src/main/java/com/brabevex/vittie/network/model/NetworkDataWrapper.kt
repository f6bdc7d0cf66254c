/*
 * Generic Gson envelope: success arrives as text, data holds the typed payload, and error holds
 * the failure details.
 */
package com.brabevex.vittie.network.model

import com.google.gson.annotations.SerializedName

data class NetworkDataWrapper<T>(
    @SerializedName("success")
    var success: String? = null,
    @SerializedName("data")
    val data: T? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("error")
    val error: ErrorDataDto? = null
)
