/*
 * Gson root of the payment summary response, wrapping one optional SummaryDto.
 */
package com.brabevex.android.zenith.network.checkout

import com.google.gson.annotations.SerializedName

data class PaymentSummaryResponse(
    @SerializedName("summary")
    val summary: SummaryDto? = null
)
