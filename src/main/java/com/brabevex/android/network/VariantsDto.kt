/*
 * Wraps a single optional count object decoded from JSON by Gson.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

data class VariantsDto(
    @SerializedName("count") val count: CountDto? = null
)
