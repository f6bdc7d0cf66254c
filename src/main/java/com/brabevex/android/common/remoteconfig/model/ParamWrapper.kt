package com.brabevex.android.common.remoteconfig.model

import com.google.gson.annotations.SerializedName

/**
 * A data class representing a wrapper for parameters with production and staging values.
 */
data class ParamWrapper(
    @field:SerializedName("PROD") val prod: Any? = null,
    @field:SerializedName("STAGING") val staging: Any? = null,
)
