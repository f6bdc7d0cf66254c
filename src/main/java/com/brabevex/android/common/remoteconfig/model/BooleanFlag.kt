/*
 * Wraps a single Gson-mapped enabled flag, null when the JSON omits it.
 */
package com.brabevex.android.common.remoteconfig.model

import com.google.gson.annotations.SerializedName

data class BooleanFlag(
    @SerializedName("enabled") val enabled: Boolean? = null
)
