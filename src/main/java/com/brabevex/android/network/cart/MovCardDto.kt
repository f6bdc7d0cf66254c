package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

/**
 * Wraps an optional failure context, which is null when the JSON omits it.
 */
data class MovCardDto(
    @SerializedName("failureCtx")
    val failureCtx: FailureCtxDto? = null
)
