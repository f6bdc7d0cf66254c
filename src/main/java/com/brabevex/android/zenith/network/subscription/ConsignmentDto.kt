/*
 * Gson model of a consignment; productIds is typed Any, so Gson keeps its raw JSON shape.
 */
package com.brabevex.android.zenith.network.subscription

import com.google.gson.annotations.SerializedName

data class ConsignmentDto(

    @SerializedName("productIds")
    val productIds: Any? = null,

    @SerializedName("shipmentType")
    val shipmentType: String? = null
)
