/*
 * Holds the reply to a cancel confirmation POST, with order read from either an "order" or a
 * "return" key.
 */
package com.brabevex.android.network.myorders

import com.google.gson.annotations.SerializedName

data class OrderCancelConfirmationDto(
    val errorMessage: String? = null,
    val message: String? = null,
    @SerializedName(value = "order", alternate = ["return"])
    val order: OrderCancelConfirmationOrderDto? = null,
    val status: String? = null
)
