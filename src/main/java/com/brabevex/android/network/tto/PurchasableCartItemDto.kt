/*
 * Carries a purchasable cart item from JSON, with every price as an AmountDto; each field is
 * nullable and stays null when Gson finds no matching key.
 */
package com.brabevex.android.network.tto

import com.brabevex.android.network.cart.AmountDto
import com.google.gson.annotations.SerializedName

data class PurchasableCartItemDto (
    @SerializedName("discountPercentage") val discountPercentage: AmountDto? = null,
    @SerializedName("product") val product: TtoProductDto? = null,
    @SerializedName("sellingPrice") val sellingPrice: AmountDto? = null,
    @SerializedName("isSelected") val isSelected: Boolean? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("discountValue") val discountValue: AmountDto? = null,
    @SerializedName("strikePrice") val strikePrice: AmountDto? = null,
    @SerializedName("basePrice") val basePrice: AmountDto? = null
)
