/*
 * Holds a product tile read by Gson from JSON, with price, discount, delivery date and variant
 * count all kept as raw strings.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable with null defaults, so missing keys stay null. The JSON "id" key fills
 * productId, the only mutable property.
 */
data class ProductTile4DataDto(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("price")
    val price: String? = null,
    @SerializedName("discountPercentage")
    val discountPercentage: String? = null,
    @SerializedName("strikedOutPrice")
    val strikedOutPrice: String? = null,
    @SerializedName("deliveryDate")
    val deliveryDate: String? = null,
    @SerializedName("variantCount")
    val variantCount: String? = null,
    @SerializedName("productPermalink")
    val productPermalink: String? = null,
    @SerializedName("verticalTag")
    val verticalTag: String? = null,
    @SerializedName("tag")
    val tag: String? = null,
    @SerializedName("image")
    val image: ImageDto? = null,
    @SerializedName("id")
    var productId: Int? = null,
)
