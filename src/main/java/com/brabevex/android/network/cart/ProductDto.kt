/*
 * Gson maps the JSON keys named in each annotation onto these product properties.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a missing key leaves it null.
 */
data class ProductDto(
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("configuration")
    val configuration: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("permalink")
    val permalink: String? = null
)
