/*
 * Gson maps one order of the version-two orders response into OrderDto. All fields are nullable
 * with null defaults, so a missing key leaves null.
 */
package com.brabevex.android.network.myordersV2

import com.google.gson.annotations.SerializedName

/**
 * status and type are nested objects, while orderType and userActionType are plain strings.
 * products may hold null entries, and dateOrdered stays an unparsed string.
 */
data class OrderDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("userActionId")
    val userActionId: Int? = null,
    @SerializedName("displayId")
    val displayId: String? = null,
    @SerializedName("status")
    val status: OrdersStatusDto? = null,
    @SerializedName("vertical")
    val vertical: String? = null,
    @SerializedName("userActionType")
    val userActionType: String? = null,
    @SerializedName("type")
    val type: OrderTypeDto? = null,
    @SerializedName("orderType")
    val orderType: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("products")
    val products: List<OrdersProductDto?>? = null,
    @SerializedName("dateOrdered")
    val dateOrdered: String? = null
)
