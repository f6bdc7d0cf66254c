/*
 * Maps a product tile JSON object to Kotlin through Gson, with each property bound to the key
 * named in its SerializedName annotation.
 */
package com.brabevex.android.network

import com.brabevex.android.network.home.AmountStringDto
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so a key missing from the JSON leaves its
 * property null and callers must handle that.
 */
data class ProductTile5Dto(
    @SerializedName("available")
    val available: Boolean? = null,
    @SerializedName("delivery")
    val delivery: AmountStringDto? = null,
    @SerializedName("heroes")
    val heroes: List<ImageDto>? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("lineOfProduct")
    val lineOfProduct: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("permalink")
    val permalink: String? = null,
    @SerializedName("pricing")
    val pricing: PricingDto? = null,
    @SerializedName("thumbnail")
    val thumbnail: ImageDto? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("variants")
    val variants: VariantsDto? = null,
    @SerializedName("vertical")
    val vertical: String? = null
)
