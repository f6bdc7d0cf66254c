/*
 * One cart charge row as Gson reads it from JSON, matched to the keys given in each
 * SerializedName.
 */
package com.brabevex.android.zenith.network.catalogue

import com.brabevex.android.network.cart.AmountDto
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the JSON leaves that field null.
 */
data class CartLineItem(
    @SerializedName("lineItemType") val lineItemType: String? = null,
    @SerializedName("chargeType") val chargeType: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("chargeAmount") val chargeAmount: AmountDto? = null,
    @SerializedName("strikePrice") val strikePrice: AmountDto? = null,
)
