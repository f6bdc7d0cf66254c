/*
 * Gson model of a config value with separate, untyped PROD and STAGING payloads.
 */
package com.brabevex.android.common.remoteconfig

import com.google.gson.annotations.SerializedName

data class ParamWrapper(
    @SerializedName("PROD")
    val prod: Any? = null,
    @SerializedName("STAGING")
    val staging: Any? = null
)
