/*
 * Pairs one cart item id with the value-added service strings sent for it.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

data class VasProductsDto(
    @field:SerializedName("valueAddedServices")
    val valueAddedServices: List<String?>? = null,

    @field:SerializedName("cartItemId")
    val cartItemId: Int? = null
)
