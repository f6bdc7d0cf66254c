package com.brabevex.android.network.myorders

import com.google.gson.annotations.SerializedName

/**
 * One vertical (BUY or RENT) of an order's details; absent keys stay null.
 */
data class OrdersItemDto(
    @SerializedName("vertical")
    val vertical: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("displayId")
    val displayId: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("products")
    val products: List<ProductItemDto?>? = null,
    @SerializedName("ttpConfig")
    val ttpConfig: TTOConfigDto? = null
)
