/*
 * Gson model of an action, holding a plain path and a deeplink path.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

data class ActionDataDto(
    @SerializedName("path")
    val path: String? = null,
    @SerializedName("deeplinkPath")
    val deeplinkPath: String? = null
)
