/*
 * Models one service pack as read from JSON by Gson. It carries numeric prices and tax, display
 * strings, ranking, an icon, its service entities, and a nested ServiceInfoDto with its own
 * display prices.
 */
package com.brabevex.android.zenith.network.checkout

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a missing key leaves it null and callers
 * must check before use. salePrice and grossPrice are Int while gst is Double.
 */
data class ServicePackDto(
    @SerializedName("salePrice")
    val salePrice: Int? = null,
    @SerializedName("gst")
    val gst: Double? = null,
    @SerializedName("grossPrice")
    val grossPrice: Int? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("displayGrossPrice")
    val displayGrossPrice: String? = null,
    @SerializedName("plutusVasId")
    val plutusVasId: Int? = null,
    @SerializedName("billingType")
    val billingType: String? = null,
    @SerializedName("displaySalePrice")
    val displaySalePrice: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("serviceEntities")
    val serviceEntities: List<ServiceEntitiesItemDto>? = null,
    @SerializedName("rank")
    val rank: Int? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("iconUrl")
    val iconUrl: String? = null,
    @SerializedName("serviceInformation")
    val serviceInformation: ServiceInfoDto? = null,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("displayTooltip")
    val displayTooltip: String? = null
)
