/*
 * Gson envelope for the renewal status call, with summary null when absent.
 */
package com.brabevex.android.renewals

import com.google.gson.annotations.SerializedName

data class RenewalStatusResponse(
    @SerializedName("summary")
    val summary: RenewalSummaryDto? = null,
)
