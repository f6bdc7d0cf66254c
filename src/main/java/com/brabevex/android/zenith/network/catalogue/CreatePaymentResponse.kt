/*
 * Wraps the payment object; @field: puts SerializedName on the backing field that Gson reads.
 */
package com.brabevex.android.zenith.network.catalogue

import com.google.gson.annotations.SerializedName

data class CreatePaymentResponse(

    @field:SerializedName("payment")
    val payment: CreatePaymentDto? = null
)
