/*
 * Holds one rental product line of a cart as a data class, bundling its pricing, stock, tenure,
 * upfront offer, add-ons, optional services and labels.
 */
package com.brabevex.android.widget

import com.brabevex.android.network.cart.UpfrontDto

/**
 * Tenure is the only var, so it can change after construction; vas may be null rather than empty.
 */
data class CartRentItem(
    val id : Int,
    val productId : Int,
    val productName : String,
    val productInfo : String,
    val productImageUrl : String,
    val strikePrice: Amount,
    val sellingPrice: Amount,
    val discountPercentage:Amount,
    val deliveryEstimate : String,
    val selectedQuantity : Int,
    val availableQuantity : Int,
    val isOutOfStock : Boolean,
    var tenure : Int,
    val upfrontOffer : UpfrontDto,
    val addons : List<CartAddOnItem>,
    val vas : Map<String, CartVasItem>?,
    val permalink : String,
    val labels : List<CartLabel>,
    val isQuantitySelectorEnabled: Boolean
)
