package com.brabevex.android.cart.data.model

/** A new quantity (as text) for a cart line. */
data class CartItemQuantity(val id: Int?, val quantity: String)

/** An offer on a cart line, chosen in the line's offer list. */
data class CartItemOffer(val id: Int?, val title: String?)
