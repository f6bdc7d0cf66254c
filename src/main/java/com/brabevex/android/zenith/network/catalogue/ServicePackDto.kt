/*
 * Describes one service pack as Gson reads it from JSON, with its prices, tax and display fields.
 */
package com.brabevex.android.zenith.network.catalogue

import com.google.gson.annotations.SerializedName

/**
 * Prices are Int but gst is Double, so a fractional number under a price key fails parsing instead
 * of rounding; a missing key leaves its field null.
 */
data class ServicePackDto(
    @SerializedName("billingType")
    val billingType: String? = null,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("grossPrice")
    val grossPrice: Int? = null,
    @SerializedName("gst")
    val gst: Double? = null,
    @SerializedName("iconUrl")
    val iconUrl: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("plutusVasId")
    val plutusVasId: Int? = null,
    @SerializedName("rank")
    val rank: Int? = null,
    @SerializedName("salePrice")
    val salePrice: Int? = null,
    @SerializedName("type")
    val type: String? = null
)
