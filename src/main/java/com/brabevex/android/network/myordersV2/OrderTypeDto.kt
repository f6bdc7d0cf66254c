/*
 * Holds one order-type entry read from JSON by Gson; every field may be null, and totalAmount
 * arrives as text rather than a number.
 */
package com.brabevex.android.network.myordersV2

import com.google.gson.annotations.SerializedName

data class OrderTypeDto(
    @SerializedName("itemCount")
    val itemCount: Int? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("textColor")
    val textColor: String? = null,
    @SerializedName("totalAmount")
    val totalAmount: String? = null
)
