/*
 * Holds one product tile as Gson reads it from JSON. It mixes flat text fields such as price and
 * discount with nested objects for the call to action, image, delivery amount, variants and
 * pricing. Prices and the discount arrive as strings and are kept as given, with no parsing or
 * checks.
 */
package com.brabevex.android.network

import com.brabevex.android.network.home.AmountStringDto
import com.brabevex.android.network.home.PlpProductPricingDto
import com.brabevex.android.network.home.Variants
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON stays null. The
 * permalink is also read from a "permalink" key, and the image from a "thumbnail" key.
 */
data class ProductTile3DataDto(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("price")
    val price: String? = null,
    @SerializedName("discountPercentage")
    val discountPercentage: String? = null,
    @SerializedName("strikedOutPrice")
    val strikedOutPrice: String? = null,
    @SerializedName(value = "productPermalink", alternate = ["permalink"])
    val productPermalink: String? = null,
    @SerializedName("verticalTag")
    val verticalTag: String? = null,
    @SerializedName("cta")
    val cta: CtaDto? = null,
    @SerializedName(value = "image", alternate = ["thumbnail"])
    val image: ImageDto? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("delivery")
    val delivery: AmountStringDto? = null,
    @SerializedName("available")
    val available: Boolean? = null,
    @SerializedName("lineOfProduct")
    val lineOfProduct: String? = null,
    @SerializedName("vertical")
    val vertical: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("variants")
    val variants: Variants? = null,
    @SerializedName("pricing")
    val pricing: PlpProductPricingDto? = null
)
