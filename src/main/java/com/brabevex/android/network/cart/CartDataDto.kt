/*
 * Wraps the cart object found under the JSON key "cart", which stays null if that key is absent.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

data class CartDataDto(
    @SerializedName("cart") val cart: CartDto? = null
)
