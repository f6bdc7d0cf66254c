/*
 * Gson model for swap limits: an error text and allowed request and product counts, each null if
 * omitted.
 */
package com.brabevex.android.zenith.network.subscription

import com.google.gson.annotations.SerializedName

data class SwapDetailsDto(
    @SerializedName("swapError")
    val swapError: String? = null,

    @SerializedName("allowedSwapRequestCount")
    val allowedSwapRequestCount: Int? = null,

    @SerializedName("allowedSwapProductCount")
    val allowedSwapProductCount: Int? = null
)
