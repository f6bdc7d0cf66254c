/*
 * Gson model of one product in an order summary, with its ID, name, price and product line; every
 * field is nullable and defaults to null.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

data class OrderSummaryProduct(
    @SerializedName("id")
    val productId: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("price")
    val price: Double? = null,
    @SerializedName("lineOfProduct")
    val lineOfProduct: String? = null,
)
