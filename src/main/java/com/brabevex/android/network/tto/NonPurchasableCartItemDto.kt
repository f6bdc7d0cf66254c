/*
 * Describes a cart item marked as not purchasable, with its reason and product.
 */
package com.brabevex.android.network.tto

import com.google.gson.annotations.SerializedName

data class NonPurchasableCartItemDto (
    @SerializedName("reason") val reason: String? = null,
    @SerializedName("product") val product: TtoProductDto? = null,
    @SerializedName("id") val id: Int? = null
)
