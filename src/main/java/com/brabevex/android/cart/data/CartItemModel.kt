package com.brabevex.android.cart.data

/** A cart line as a quantity control carries it (its tag): the line's id and its quantity now. */
data class CartItemModel(val id: Int?, val quantity: Int)
