/*
 * Gson model for tracking display: consignment and partial-shipment details plus nodes, which Gson
 * parses without a fixed type.
 */
package com.brabevex.android.zenith.network.subscription

import com.google.gson.annotations.SerializedName

data class TrackingDisplayDto(

    @SerializedName("nodes")
    val nodes: Any? = null,

    @SerializedName("consignment")
    val consignment: ConsignmentDto? = null,

    @SerializedName("partialShipment")
    val partialShipment: PartialShipmentDto? = null
)
