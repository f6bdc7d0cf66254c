/*
 * Gson maps one product entry of an order's JSON into ProductItemDto. Every field is nullable with
 * a null default, so a missing key stays null.
 */
package com.brabevex.android.network.myorders

import com.google.gson.annotations.SerializedName

/**
 * trackingDetails is typed Any?, so Gson builds whatever JSON shape arrives, such as a map, list
 * or primitive. tenureInMonths is kept as a string, and both lists may hold null elements.
 */
data class ProductItemDto(
    @SerializedName("vertical")
    val vertical: String? = null,
    @SerializedName("delivered")
    val delivered: Boolean? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("cancellable")
    val cancellable: Boolean? = null,
    @SerializedName("returnable")
    val returnable: Boolean? = null,
    @SerializedName("imageUrlSnapshot")
    val imageUrlSnapshot: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("tenureInMonths")
    val tenureInMonths: String? = null,
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("trackingDetails")
    val trackingDetails: Any? = null,
    @SerializedName("items")
    val items: List<ItemDto?>? = null,
    @SerializedName("status")
    val status: List<OrderItemStatusDto?>? = null
)
