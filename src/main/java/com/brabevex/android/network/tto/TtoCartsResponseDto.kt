/*
 * Wraps the cart returned by the cart and coupon calls, read from the JSON key ttoCart.
 */
package com.brabevex.android.network.tto

import com.google.gson.annotations.SerializedName

data class TtoCartsResponseDto(
    @SerializedName("ttoCart")
    val ttoCartDto: TtoCartDto? = null
)
