/*
 * Wraps a single optional upsell offer object parsed by Gson.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

data class UpsellOfferResponse(

    @field:SerializedName("offer")
    val offer: OfferItemDto? = null
)
