/*
 * Gson model of one cart line, holding the product, quantity, catalogue category, stock flag,
 * action and ID. Every field is nullable, and a key the JSON omits stays null. The two
 * subscription fields are typed Any?, so Gson fills them with whatever JSON type arrives, and
 * numbers come in as Double.
 */
package com.brabevex.android.zenith.network.catalogue

import com.google.gson.annotations.SerializedName

data class CartItemDto(

    @field:SerializedName("product")
    val product: Product? = null,

    @field:SerializedName("quantity")
    val quantity: Int? = null,

    @field:SerializedName("subscriptionProductType")
    val subscriptionProductType: Any? = null,

    @field:SerializedName("action")
    val action: String? = null,

    @field:SerializedName("id")
    val id: Int? = null,

    @field:SerializedName("subscriptionProductId")
    val subscriptionProductId: Any? = null,

    @field:SerializedName("catalogueCategory")
    val catalogueCategory: CatalogueCategory? = null,

    @field:SerializedName("isOutOfStock")
    val isOutOfStock: Boolean? = null
)
