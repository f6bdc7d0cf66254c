/*
 * Pairs the returned cart with its payment record, reading the JSON key ttoCart into the
 * ttoCartDto property.
 */
package com.brabevex.android.network.tto

import com.google.gson.annotations.SerializedName

data class TtoCartsPaymentResponseDto(

    @SerializedName("ttoCart")
    val ttoCartDto: TtoCartDto? = null,

    @SerializedName("payment")
    val payment: TtoCartsPaymentDto? = null
)
