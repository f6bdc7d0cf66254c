/*
 * Gson reads the top-level orders object, which stays null if the key is absent.
 */
package com.brabevex.android.network.myordersV2

import com.google.gson.annotations.SerializedName

data class MyOrdersV2ResponseDto(
    @SerializedName("orders")
    val orders: OrdersDto? = null
)
