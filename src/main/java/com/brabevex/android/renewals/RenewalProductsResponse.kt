/*
 * Gson model for the renewal products call, pairing the product list with any offers; both stay
 * null when absent.
 */
package com.brabevex.android.renewals

import com.brabevex.android.network.cart.OffersDto
import com.google.gson.annotations.SerializedName

data class RenewalProductsResponse(
    @SerializedName("products")
    val products: RenewalProductsDto? = null,
    @SerializedName("offers")
    val offers: OffersDto? = null,
)
