/*
 * Holds one renewal item's product details, prices, discount, upfront offer and an optional map of
 * CartVasItem keyed by string; only tenure can change after construction.
 */
package com.brabevex.android.renewals.components

import com.brabevex.android.network.cart.UpfrontDto
import com.brabevex.android.widget.Amount
import com.brabevex.android.widget.CartVasItem

data class RenewalsItemData(
    val id: Int,
    val productName: String,
    val productType: String,
    val productInfo: String,
    val productImageUrl: String,
    val strikePrice: Amount,
    val sellingPrice: Amount,
    val discountPercentage: Amount,
    var tenure: Int,
    val upfrontOffer: UpfrontDto,
    val vas: Map<String, CartVasItem>?,
)
