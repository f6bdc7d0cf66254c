/*
 * Request body listing the updated cart items under the updatedCartItems key.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

data class VasRequestDto(
    @field:SerializedName("updatedCartItems")
    val updatedCartItems: List<VasProductsDto?>? = null
)
