/*
 * Gson model that wraps an optional order summary read from the "summary" key.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

data class OrderSummaryDataDto(
    @SerializedName("summary")
    val summaryDataDto: SummaryDataDto? = null,
)
