/*
 * Response of createPayment, carrying only a numeric id that is null when missing.
 */
package com.brabevex.android.renewals

import com.google.gson.annotations.SerializedName

data class RenewalsTransactionResponse(
    @SerializedName("id")
    val id: Int? = null
)
