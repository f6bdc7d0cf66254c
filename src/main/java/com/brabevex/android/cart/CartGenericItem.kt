/*
 * Models one cart entry as an immutable value: display strings, three Amount values, a stock flag,
 * a BUY or RENT type, and a tenure that defaults to null.
 */
package com.brabevex.android.cart

import com.brabevex.android.widget.Amount

data class CartGenericItem(
    val id: Int,
    val productId: Int,
    val type: CartItemType,
    val productName: String,
    val productInfo: String,
    val productImageUrl: String,
    val productTag: String,
    val strikePrice: Amount,
    val sellingPrice: Amount,
    val discountPercentage: Amount,
    val deliveryEstimate: String,
    val isOutOfStock: Boolean,
    val tenure: Int? = null
)
