/*
 * Holds one order item as Gson reads it from JSON, with every field nullable so that a missing key
 * leaves null.
 */
package com.brabevex.android.network.myorders

import com.google.gson.annotations.SerializedName

/**
 * trackingDetails has no fixed type, so Gson fills it with maps, lists, strings, doubles or
 * booleans. tenureInMonths is read as a string, and Gson also accepts a JSON number there.
 */
data class ItemDto(
    @SerializedName("vertical") val vertical: String? = null,
    @SerializedName("delivered") val delivered: Boolean? = null,
    @SerializedName("cancellable") val cancellable: Boolean? = null,
    @SerializedName("catalogItemId") val catalogItemId: Int? = null,
    @SerializedName("returnable") val returnable: Boolean? = null,
    @SerializedName("imageUrlSnapshot") val imageUrlSnapshot: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("tenureInMonths") val tenureInMonths: String? = null,
    @SerializedName("trackingDetails") val trackingDetails: Any? = null,
    @SerializedName("status") val status: List<OrderItemStatusDto>? = null
)
