/*
 * Gson envelope returned by the summary and both coupon calls, wrapping the renewal cart.
 */
package com.brabevex.android.renewals

import com.google.gson.annotations.SerializedName

data class RenewalsSummaryResponse(
    @SerializedName("renewalCart")
    val renewalCart: RenewalCartDto? = null,
)
