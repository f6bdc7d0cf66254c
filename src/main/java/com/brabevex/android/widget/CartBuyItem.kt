/*
 * Immutable snapshot of one purchasable cart line, combining product details, Amount-typed prices
 * and discount, selected and available quantities, an out-of-stock flag, add-ons, labels and an
 * optional string-keyed map of CartVasItem entries.
 */
package com.brabevex.android.widget

data class CartBuyItem(
    val id: Int,
    val productId: Int,
    val productName: String,
    val productInfo: String,
    val productImageUrl: String,
    val productTag: String,
    val strikePrice: Amount,
    val sellingPrice: Amount,
    val discountPercentage: Amount,
    val deliveryEstimate: String,
    val selectedQuantity: Int,
    val availableQuantity: Int,
    val isOutOfStock: Boolean,
    val addons: List<CartAddOnItem>,
    val vas: Map<String, CartVasItem>?,
    val permalink: String,
    val labels: List<CartLabel>,
    val isQuantitySelectorEnabled: Boolean
)
