package com.brabevex.android.cart.data.model

import com.google.gson.annotations.SerializedName

/**
 * The older cart summary: the cart's id and how many items it holds.
 */
data class CartSummary(
    @SerializedName("cart_id") val cartId: Int? = null,
    @SerializedName("count") val count: Int = 0,
)
