/*
 * Describes an order status as five Gson-mapped strings (icon, label, state, background and
 * textColor), each left null when the JSON omits it.
 */
package com.brabevex.android.network.myordersV2

import com.google.gson.annotations.SerializedName

data class OrdersStatusDto(
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("background")
    val background: String? = null,
    @SerializedName("textColor")
    val textColor: String? = null
)
