/*
 * Gson model for a response body holding an optional meta object.
 */
package com.brabevex.android.network.meta

import com.google.gson.annotations.SerializedName

data class MetaResponseDto(
    @SerializedName("meta")
    val meta: MetaDto? = null
)
