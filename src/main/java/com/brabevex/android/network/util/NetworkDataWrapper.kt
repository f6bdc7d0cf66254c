/*
 * Generic envelope Gson fills from a response: success flag, payload of type T, message and
 * ErrorDataDto, all nullable.
 */
package com.brabevex.android.network.util

import com.google.gson.annotations.SerializedName

data class NetworkDataWrapper<T>(

    @SerializedName("success") var success: Boolean? = null,
    @SerializedName("data") val data: T? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("error") val error: ErrorDataDto? = null
)
