/*
 * Describes one product image parsed from JSON: its url, type strings and nested ProductRanksDto
 * ranks, each nullable.
 */
package com.brabevex.android.zenith.network.home.model

import com.google.gson.annotations.SerializedName

data class ProductImageDto(
    @SerializedName("types") val types: List<String>? = null,
    @SerializedName("ranks") val ranks: ProductRanksDto? = null,
    @SerializedName("url") val url: String? = null
)
